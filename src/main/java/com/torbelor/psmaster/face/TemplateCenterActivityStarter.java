package com.torbelor.psmaster.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 *  Passes the arguments of {@link TemplateCenterActivity}.
 */
public final class TemplateCenterActivityStarter {
  /**
   *  Read {@code activity}'s arguments from the saved state or its intent.
   *  <p>
   *  从保存的状态或Intent中读取Activity {@code activity}的参数.
   */
  public static void fill(TemplateCenterActivity activity, Bundle savedInstanceState) {
    Intent intent = activity.getIntent();

    // for field 'tabId'
    if (savedInstanceState != null && savedInstanceState.containsKey("com.torbelor.psmaster.face.tabIdStarterKey")) {
      activity.tabId = (java.lang.Integer) savedInstanceState.getSerializable("com.torbelor.psmaster.face.tabIdStarterKey");
    } else if (intent.hasExtra("com.torbelor.psmaster.face.tabIdStarterKey")) {
      // The key string must match the one used by getIntent and save.
      activity.tabId = (java.lang.Integer) intent.getSerializableExtra("com.torbelor.psmaster.face.tabIdStarterKey");
    }
  }

  /**
   *  Create an {@link Intent} for {@link TemplateCenterActivity}.
   *  <p>
   *  创建用于启动{@link TemplateCenterActivity} {@link Intent}.
   */
  public static Intent getIntent(Context context, Integer tabId) {
    return new Intent(context, TemplateCenterActivity.class)

        // for field 'tabId'
        .putExtra("com.torbelor.psmaster.face.tabIdStarterKey", tabId);
  }

  /**
   *  Save the activity's setting
   *  <p>
   *  保存{@link TemplateCenterActivity}的属性
   */
  public static void save(TemplateCenterActivity activity, Bundle outState) {
    // for field 'tabId'
    outState.putSerializable("com.torbelor.psmaster.face.tabIdStarterKey", activity.tabId);
  }

  /**
   *  <p>启动{@link TemplateCenterActivity}</p>
   *
   *  @param context caller
   *
   */
  public static void start(Context context, Integer tabId) {
    final Intent intent = getIntent(context, tabId);
    // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which only startWithFlags can add.
    context.startActivity(intent);
  }

  /**
   *  <p>启动{@link TemplateCenterActivity}</p>
   *
   *  @param context caller
   *  @param intentFlags intent 普通启动参数
   *
   */
  public static void startWithFlags(Context context, Integer tabId, int intentFlags) {
    final Intent intent = getIntent(context, tabId);
    // addFlags combines with any flags already set rather than replacing them.
    intent.addFlags(intentFlags);
    context.startActivity(intent);
  }

  /**
   *  Create an {@link Intent} for {@link TemplateCenterActivity} without arguments.
   */
  public static Intent getIntent(Context context) {
    // Carries no tabId extra, so fill leaves the field null.
    return new Intent(context, TemplateCenterActivity.class);
  }

  /**
   *  <p>启动{@link TemplateCenterActivity}</p>
   *
   *  @param context caller
   *
   */
  public static void start(Context context) {
    context.startActivity(getIntent(context));
  }

  /**
   *  <p>启动{@link TemplateCenterActivity}</p>
   *
   *  @param context caller
   *  @param intentFlags intent 普通启动参数
   *
   */
  public static void startWithFlags(Context context, int intentFlags) {
    final Intent intent = getIntent(context);
    intent.addFlags(intentFlags);
    context.startActivity(intent);
  }

}
