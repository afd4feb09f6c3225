/*
 * Supplies a ViewPager2 with one CleanChatDetailItemFragment per entry in the given ChatTabInfo
 * list, each built from the adapter's fixed category and that entry's type. The page count follows
 * the list's size, and the constructor stores the list reference as passed, so the list is read
 * live on each call.
 */
package chip.cpu.sys.adapter;

import app.ads.ChatTabInfo;
import app.ads.CleanerDetailViewModel;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.interfaces.fragment.chat.CleanChatDetailItemFragment;

import com.lib.common.utils.LogUtils;

import java.util.List;

public class ChatDetailPagerAdapter extends FragmentStateAdapter {

    private CleanerDetailViewModel viewModel;

    private int category;

    private List<ChatTabInfo> items;

    public ChatDetailPagerAdapter(@NonNull FragmentActivity fragmentActivity, int category, List<ChatTabInfo> items) {
        super(fragmentActivity);
        viewModel = ViewModelProviders.of(fragmentActivity).get(CleanerDetailViewModel.class);
        this.category = category;
        this.items = items;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position indexes straight into items, so it must stay below getItemCount(); with three
        // tabs, position 2 passes the third entry's getType() as the fragment's file type.
        int fileType = items.get(position).getType();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        CleanChatDetailItemFragment fragment = CleanChatDetailItemFragment.newInstance(category, fileType);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
