/*
 * Wraps the writable user database for saving and loading the signed-in user's profile. The
 * constructor opens the database through DBHelper. addUser, updateUser and getUser then convert
 * between UserInfo.UserBean and table rows, with toContentValues as the one bean-to-column map.
 * addUser works as an upsert keyed on user_id, and getUser returns a single bean. After closedb
 * runs, the instance can't be used again and a new DBTools is needed.
 */
package com.pelberio.lemonlife.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.bean.UserInfo;

public class DBTools {
    private SQLiteDatabase database;


    public DBTools() {
        DBHelper helper = new DBHelper(App.getContext(),
                DBValues.DATABASE_NAME, null, DBValues.DATABASE_VERSION);
        // Opening here creates the file and runs DBHelper.onCreate on first use, so every method
        // can assume the table exists.
        database = helper.getWritableDatabase();
    }

    /**
     * Column names must match CREATE_USER_TABLE exactly; the id key is left to autoincrement and
     * getui_id is never written.
     */
    private ContentValues toContentValues(UserInfo.UserBean bean) {
        ContentValues values = new ContentValues();
        values.put("user_id", bean.getId());
        values.put("age", bean.getAge());
        values.put("icon", bean.getHeadImg());
        values.put("integral", bean.getIntegral());
        values.put("nick_name", bean.getNiceName());
        values.put("phone", bean.getPhone());
        values.put("sex", bean.getSex());
        values.put("address", bean.getAddress());
        values.put("birthday", bean.getBirthDay());
        values.put("user_name", bean.getName());
        values.put("city_code", bean.getCityArea());

        return values;
    }

    public void addUser(UserInfo.UserBean bean) {
        ContentValues values = toContentValues(bean);
        // Looks up existing rows for this user_id, so saving the same user again updates that row
        // instead of adding a second one.
        Cursor cursor = database.query(DBValues.TABLE_USER,
                null, "user_id=?", new String[]{bean.getId()},
                null, null, null);
        // insert only when no row exists yet for this user
        if (cursor != null && cursor.getCount() == 0) {
            database.insert(DBValues.TABLE_USER, null, values);
        } else {
            updateUser(bean);
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    public void clean() {
        database.execSQL("delete from " + DBValues.TABLE_USER);
    }

    public void closedb() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Reads every row and overwrites the bean each time, so the last row returned wins; with an
     * empty table the result is null.
     */
    public UserInfo.UserBean getUser() {
        UserInfo.UserBean bean = null;
        Cursor cursor = database.query(true, DBValues.TABLE_USER, null, null, null, null, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                bean = new UserInfo.UserBean();
                bean.setAge(cursor.getInt(cursor.getColumnIndex("age")));
                bean.setCityArea(cursor.getString(cursor.getColumnIndex("city_code")));
                bean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                bean.setBirthDay(cursor.getString(cursor.getColumnIndex("birthday")));
                bean.setId(cursor.getString(cursor.getColumnIndex("user_id")));
                bean.setHeadImg(cursor.getString(cursor.getColumnIndex("icon")));
                bean.setIntegral(cursor.getInt(cursor.getColumnIndex("integral")));
                bean.setNiceName(cursor.getString(cursor.getColumnIndex("nick_name")));
                bean.setName(cursor.getString(cursor.getColumnIndex("user_name")));
                bean.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
                bean.setSex(cursor.getString(cursor.getColumnIndex("sex")));
            }
            cursor.close();
        }
        return bean;
    }

    /**
     * Changes every row whose user_id matches; if none match, nothing is stored, which is why
     * addUser checks the row count first.
     */
    public void updateUser(UserInfo.UserBean bean) {
        ContentValues values = toContentValues(bean);
        String whereClause = "user_id = ?";
        String[] whereArgs = {bean.getId()};
        database.update(DBValues.TABLE_USER, values, whereClause, whereArgs);
    }
}
