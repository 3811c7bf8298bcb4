package com.pelberio.lemonlife.base;

import android.app.Application;

/**
 * App的基类。App在onCreate中自己调用MultiDex.install，所以这里是普通的Application。
 */
public class BaseApplication extends Application {
}
