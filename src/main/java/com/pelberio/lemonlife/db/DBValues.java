/*
 * Database name, table name and version shared by DBHelper and DBTools so both open the same
 * store.
 */
package com.pelberio.lemonlife.db;

class DBValues {
    static final String DATABASE_NAME = "lemonlife.db";
    static final String TABLE_USER = "ELDER_USER";
    static final int DATABASE_VERSION = 1;
}
