/*
 * Keeps goods rows in a local SQLite table named good, through one DBOpenHelper built from the
 * given Context. Writes go through execSQL with bound arguments on the writable database; reads
 * use rawQuery on the readable one and map columns back onto GoodChild. Rows are keyed by goodId:
 * update, updateStatus, delete, find and getCount all select on it, while queryAll and
 * getGoodAllCount cover the whole table.
 */
package com.zenridor.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenridor.model.GoodChild;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品service层
 *
 */
public class GoodService {
	
    /**
     * One helper per service instance; every method asks it for a database handle on each call.
     */
    private DBOpenHelper dbOpenHelper;
    
    public GoodService(Context context){
         dbOpenHelper = new DBOpenHelper(context);
    }
    
    /**
	 * 添加商品
     * @param good：商品对象
	 */
	public void save(GoodChild good) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// Values are bound by position, so the array order must match the column list: id, title,
		// new price, tb, count, ck, status.
		db.execSQL("insert into good (goodId,goodName,goodPrice,goodImage,goodCount,goodFrom,goodStatus) values(?,?,?,?,?,?,?)", new Object[]{good.getGoods_id(),good.getGoods_title(),good.getGoods_new_price(),good.getGoods_tb(),good.getGoods_count(),good.getGoods_ck(),good.getGoods_status()});
	}
	/**
	 * 更新商品数量
     * @param goodCount:商品数量值
     * @param goodId商品id
	 */
	public void update(String goodCount,String goodId) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// Changes every row with this goodId; when none matches, nothing changes and no error is
		// raised.
		db.execSQL("update good set goodCount=? where goodId=?", new Object[]{goodCount,goodId});
	}
	/**
	 * 更新商品选中状态
	 * @param isChecked：选中状态值(true或者false)
     * @param goodId商品id
	 */
	public void updateStatus(String isChecked,String goodId) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.execSQL("update good set goodStatus=? where goodId=?", new Object[]{isChecked,goodId});
	}
	/**
	 * 根据id删除商品
	 * @param goodId商品id
	 */
	public void delete(String goodId) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.execSQL("delete from good where goodId=?", new Object[]{goodId});
	}
	/**
	 * 删除所有商品
	 */
	public void deleteAll() {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.execSQL("delete from good");
	}

	/**
	 * 查找具体ID的商品
	 * @param goodId :商品id
	 */
	public GoodChild find(String goodId) {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		// Only goodId and goodName are read back; the other GoodChild fields stay as the
		// two-argument constructor leaves them. Returns null when no row matches.
		Cursor cursor = db.rawQuery("select * from good where goodId=?", new String[]{goodId});
		GoodChild good;
		if(cursor.moveToFirst()){
			String   good_id = cursor.getString(cursor.getColumnIndex("goodId"));
			String title = cursor.getString(cursor.getColumnIndex("goodName"));
			good=new GoodChild(good_id,title);
		}else{
			good=null;
		}
		cursor.close();
		return good;
	}
	/**
	 * 查询所有商品
	 */
	public List<GoodChild> queryAll() {
		List<GoodChild> list_good=new ArrayList<GoodChild>();
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from good", null);
		while(cursor.moveToNext()){
			String goodId = cursor.getString(cursor.getColumnIndex("goodId"));
			String goodname = cursor.getString(cursor.getColumnIndex("goodName"));
			String goodfrom = cursor.getString(cursor.getColumnIndex("goodFrom"));
			String goodprice = cursor.getString(cursor.getColumnIndex("goodPrice"));
			String goodimage = cursor.getString(cursor.getColumnIndex("goodImage"));
			String goodcount = cursor.getString(cursor.getColumnIndex("goodCount"));
			String goodstatus = cursor.getString(cursor.getColumnIndex("goodStatus"));
			// All seven columns are copied over, each read as a string whatever its stored type.
			GoodChild good=new GoodChild(goodId+"",goodname);
			good.setGoods_status(goodstatus);
			good.setGoods_ck(goodfrom);
			good.setGoods_new_price(goodprice);
			good.setGoods_count(goodcount);
			good.setGoods_tb(goodimage);
			list_good.add(good);
		}
		cursor.close();
		return list_good;
	}
	/**
	 * 获取指定id商品的数量
	 * @param goodId：商品id
	 */
	public long getCount(String goodId) {
	SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
	Cursor cursor = db.rawQuery("select goodCount from good where goodId =?", new String[]{goodId});
	// Precondition: a row for goodId exists; the first matching row's goodCount is returned, and
	// the cursor is closed in finally either way.
	cursor.moveToFirst();
	try {
		return cursor.getLong(0);
	} finally {
		cursor.close();
	}
}
	/**
	 * 获取所有商品的数量
	 */
	public long getGoodAllCount() {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select sum(goodCount) from good ", null);
		cursor.moveToFirst();
		try {
			// On an empty table SUM yields NULL, which the SQLite cursor reads back as 0.
			return cursor.getLong(0);
		} finally {
			cursor.close();
		}
	}

}
