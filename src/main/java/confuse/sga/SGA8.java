package confuse.sga;

import confuse.PromptPopupActivity;

/**
 * One of the names the external popup is started under (PromptPopupActivity.randomActivityClass).
 */
public class SGA8 extends PromptPopupActivity {
}
