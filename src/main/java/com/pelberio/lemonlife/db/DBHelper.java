/*
 * Creates the SQLite schema for the local user store, a single user table whose columns DBTools
 * reads and writes by name. onCreate runs only when the database file is new. onUpgrade makes no
 * change, so an existing file keeps the table it was first made with.
 */
package com.pelberio.lemonlife.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    private static final String CREATE_USER_TABLE = "create table " + DBValues.TABLE_USER + " ( id integer primary key autoincrement , user_id varchar, user_name varchar, nick_name varchar, age integer, icon varchar, integral varchar, getui_id varchar, phone varchar, city_code varchar, sex varchar, birthday varchar, address varchar)";

    DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_USER_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
