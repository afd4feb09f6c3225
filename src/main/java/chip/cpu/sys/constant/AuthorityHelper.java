/*
 * Returns the channel that ChannelManager reports for the given context, unchanged.
 */
package chip.cpu.sys.constant;

import android.content.Context;

import com.to.tosdk.ChannelManager;

public class AuthorityHelper {
    public static String getAuthority(Context context) {
        return ChannelManager.getChannel(context);
    }
}
