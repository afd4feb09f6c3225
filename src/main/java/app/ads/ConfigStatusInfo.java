package app.ads;

public class ConfigStatusInfo extends CheckItem {
	/**
	 * The name is fixed. getInfo prints SUCCESS or FAIL, then the version on its own line.
	 */
	public ConfigStatusInfo() {
		tag = "WECHAT";
	}
	public boolean configSuccess;

	public String configVersion;

	@Override
	public String getInfo() {
		return "【" + tag + "】" + "\n" +
				"config status：" + (configSuccess? "SUCCESS" : "FAIL") +  "\n" +
				configVersion;
	}
}
