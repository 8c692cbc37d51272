/*
 * Stand-in for the game's native engine library, which is not rebuilt here. Each native method of
 * GVManager and PurchaseManager writes what it received to the Android log under the tag "plantswar".
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void engine_log(JNIEnv *env, const char *format, ...)
{
	char line[1024];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "plantswar"), (*env)->NewStringUTF(env, line));
}

/* Copies a Java string into buffer, "(null)" for a null one. */
static const char *text(JNIEnv *env, jstring value, char *buffer, size_t size)
{
	if (value == NULL)
		return "(null)";
	const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
	snprintf(buffer, size, "%s", chars);
	(*env)->ReleaseStringUTFChars(env, value, chars);
	return buffer;
}

JNIEXPORT void JNICALL Java_com_valmeNix_Library_GVManager_nativeGVManagerInstall(JNIEnv *env, jobject self,
		jstring phone_number, jstring android_id, jstring phone_model, jint gid, jint sale_cd, jint company,
		jboolean isOfferwallEnabled)
{
	char phone[128], id[128], model[128];
	engine_log(env, "install phone_number=%s android_id=%s phone_model=%s gid=%d sale_cd=%d company=%d offerwall=%s",
			text(env, phone_number, phone, sizeof phone), text(env, android_id, id, sizeof id),
			text(env, phone_model, model, sizeof model), gid, sale_cd, company, isOfferwallEnabled ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_valmeNix_Library_GVManager_nativeRequestCPI(JNIEnv *env, jobject self, jint money, jint cpi)
{
	engine_log(env, "cpi money=%d cpi=%d", money, cpi);
}

JNIEXPORT void JNICALL Java_com_valmeNix_Library_GVManager_nativeSetMarketType(JNIEnv *env, jobject self, jint marketType)
{
	engine_log(env, "market type %d", marketType);
}

JNIEXPORT void JNICALL Java_com_valmeNix_Library_GVManager_nativeRequestTapjoy(JNIEnv *env, jobject self, jint point)
{
	engine_log(env, "tapjoy point %d", point);
}

JNIEXPORT void JNICALL Java_com_valmeNix_Library_GVManager_nativeSpendTapjoy(JNIEnv *env, jobject self, jboolean isSuccess)
{
	engine_log(env, "tapjoy spend %s", isSuccess ? "success" : "failure");
}

JNIEXPORT void JNICALL Java_com_valmeNix_Library_PurchaseManager_nativePurchaseSuccessReady(JNIEnv *env, jobject self, jint index)
{
	engine_log(env, "purchase ready index %d", index);
}

JNIEXPORT void JNICALL Java_com_valmeNix_Library_PurchaseManager_nativePurchaseSuccessComplete(JNIEnv *env, jobject self, jint index)
{
	engine_log(env, "purchase complete index %d", index);
}

JNIEXPORT void JNICALL Java_com_valmeNix_Library_PurchaseManager_nativePurchaseSuccessFailure(JNIEnv *env, jobject self, jint index)
{
	engine_log(env, "purchase success failure index %d", index);
}

JNIEXPORT void JNICALL Java_com_valmeNix_Library_PurchaseManager_nativePurchaseFailure(JNIEnv *env, jobject self)
{
	engine_log(env, "purchase failure");
}
