package com.zenridor.activity;

import android.app.Activity;

public class ConfirmOrderActivity extends Activity {
}
