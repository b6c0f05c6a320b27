/*
 * Stand-in for the engine's native library libcocos2djs.so: only the web view callbacks that
 * SanguoshaDemo declares native. Each reports its name (and the error) through android.util.Log
 * with the tag "cocos2dx".
 */
#include <jni.h>

static void report(JNIEnv *env, const char *name, jstring error) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	jstring msg = (*env)->NewStringUTF(env, name);
	if (error != NULL) {
		jclass string = (*env)->FindClass(env, "java/lang/String");
		jmethodID concat = (*env)->GetMethodID(env, string, "concat", "(Ljava/lang/String;)Ljava/lang/String;");
		msg = (jstring) (*env)->CallObjectMethod(env, msg, concat, (*env)->NewStringUTF(env, " "));
		msg = (jstring) (*env)->CallObjectMethod(env, msg, concat, error);
	}
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dx"), msg);
}

JNIEXPORT void JNICALL Java_com_bf_sgscq_SanguoshaDemo_WebViewDidStartLoad(JNIEnv *env, jobject self) {
	report(env, "WebViewDidStartLoad", NULL);
}

JNIEXPORT void JNICALL Java_com_bf_sgscq_SanguoshaDemo_WebViewDidFinishLoad(JNIEnv *env, jobject self) {
	report(env, "WebViewDidFinishLoad", NULL);
}

JNIEXPORT void JNICALL Java_com_bf_sgscq_SanguoshaDemo_WebViewDidFailLoad(JNIEnv *env, jobject self, jstring error) {
	report(env, "WebViewDidFailLoad", error);
}
