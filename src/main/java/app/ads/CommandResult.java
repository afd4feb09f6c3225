/*
 * Holds a command's numeric result code with its success body and error text, and the code is
 * readable only through toString.
 */
package app.ads;

public final class CommandResult {
    private int resultCode;
    public String successMsg; // 结果body
    public String errorMsg;  // 错误信息

    public CommandResult(int resultCode, String successMsg, String errorMsg) {
        this.resultCode = resultCode;
        this.successMsg = successMsg;
        this.errorMsg = errorMsg;
    }

    @Override
    public final String toString() {
        return "CommandResult{" +
                "result=" + resultCode +
                ", successMsg='" + successMsg + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
