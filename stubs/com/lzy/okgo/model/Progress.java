package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's Progress. The app only names the type in its callbacks; no progress is
 * reported.
 */
public class Progress {
}
