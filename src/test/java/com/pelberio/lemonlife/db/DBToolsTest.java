/*
 * Checks that DBTools keeps a single stored user. It starts empty, a second addUser with the same
 * id replaces the first one's fields, and clean() empties it before closedb().
 */
package com.pelberio.lemonlife.db;

import com.pelberio.lemonlife.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The stored logged-in user that SplashActivity restores: one row per user id, replaced on update, gone on log-out. */
@RunWith(RobolectricTestRunner.class)
public class DBToolsTest {

    private static UserInfo.UserBean user(String id, String name) {
        UserInfo.UserBean bean = new UserInfo.UserBean();
        bean.setId(id);
        bean.setName(name);
        bean.setPhone("13800000001");
        return bean;
    }

    @Test
    public void storesUpdatesAndClearsTheUser() {
        DBTools db = new DBTools();
        assertNull(db.getUser());
        db.addUser(user("7", "小李"));
        // Same id "7" as the call above, so getUser must return this second name, not the first.
        db.addUser(user("7", "小王"));
        assertEquals("小王", db.getUser().getName());
        assertEquals("13800000001", db.getUser().getPhone());
        db.clean();
        assertNull(db.getUser());
        db.closedb();
    }
}
