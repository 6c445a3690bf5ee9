package com.gallenia;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side: Robolectric's system context lacks what the SDK-sandbox check of
 * LocalActivityManager.startActivity needs, so no intent is taken for a sandbox activity here, as on
 * a device without the SDK sandbox. This lets a group embed its module screens.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
