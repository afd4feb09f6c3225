package app.ads;

public class ConfigStatusInfo extends BaseStatusInfo {
	/**
	 * The name is fixed. toDebugString prints SUCCESS or FAIL, then the version on its own line.
	 */
	public ConfigStatusInfo() {
		name = "WECHAT";
		tag = name;
	}
	public boolean configSuccess;

	public String configVersion;

	@Override
	public String toDebugString() {
		return "【" + name + "】" + "\n" +
				"config status：" + (configSuccess? "SUCCESS" : "FAIL") +  "\n" +
				configVersion;
	}
}
