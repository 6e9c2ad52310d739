/*
 * Implements a_2 and keeps the MainActivity passed to its constructor in a final field.
 */
package com.kevin.yunfeng.yunzu.ui.Main;

import e.a.a_2;

final class MainPermissionCallback implements a_2 {
  private final MainActivity activity;

  MainPermissionCallback(MainActivity activity) {
    this.activity  = activity;
  }
}
