/*
 * Declares switches for test settings, built on the Boolean base class. The constructor takes the
 * key string first and the default second. Three of the five keys default to true and two to
 * false. Equality falls back to object identity.
 */
package app.remoteconfig;

public final class TestConfigKey extends BaseBooleanConfigKey {
    public static final TestConfigKey crashlyticsTest = new TestConfigKey("testsetting.crashlytics", Boolean.TRUE);
    public static final TestConfigKey fileDownloaderChuckerTest = new TestConfigKey("testsetting.filedownloaderchucker", Boolean.TRUE);
    public static final TestConfigKey glideHttpChuckerTest = new TestConfigKey("testsetting.glidehttpchucker", Boolean.FALSE);
    public static final TestConfigKey flipperTest = new TestConfigKey("testsetting.flipper", Boolean.TRUE);
    public static final TestConfigKey leakCanaryTest = new TestConfigKey("testsetting.leakcanary", Boolean.FALSE);

    public TestConfigKey(String str, Boolean bool) {
        super(str, bool);
    }

}
