package com.google.firebase.crashlytics.internal.common;

import java.io.InputStream;

/** Provider for report info. */
interface z_2 {
  v6.v_2.c_2.b_2 i();

  String h();

  InputStream g();
}
