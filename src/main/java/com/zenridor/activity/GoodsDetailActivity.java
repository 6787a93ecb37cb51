package com.zenridor.activity;

import android.app.Activity;

public class GoodsDetailActivity extends Activity {
}
