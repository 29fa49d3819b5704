/*
 * Rebuilds a row for every object sticker in SessionCache that is not deleted, each row showing
 * its mask picture and a check mark. Row taps and select both go through setChecked, which sets
 * the flag on the shared result, tells the listener, broadcasts ACTION_SELECTION_CHANGED and
 * rebuilds the rows. While started, the receiver handles the two select actions, each carrying an
 * index, and rebuilds the list on the update and reset actions. select counts its index within one
 * group: objects of class id 1, or all the others.
 */
package com.obravia.tokuda.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.imagevideostudio.photoeditor.R;
import com.obravia.config.AppConfig;
import com.obravia.config.SessionCache;
import com.obravia.tokuda.listener.OnClick;
import com.obravia.tokuda.model.Dalrezo_ObjectSticker;

import java.util.ArrayList;

/**
 * The list of objects the AI server found (from SessionCache), those not yet removed. Tapping one
 * selects or unselects it; the tool hears of it through ObjectFragmentListener and the broadcast
 * ACTION_SELECTION_CHANGED. Opened on an object tapped on the photo, it selects that object: the
 * arguments give its place in its class group (class id 1, or the others).
 */
public class ObjectFragment extends Fragment {
    private ObjectFragmentListener objectFragmentListener;
    private OnClick onClick;
    private LinearLayout objectList;

    /**
     * Given the filter, every action besides the two select actions is update or reset, and both
     * only rebuild the list; reset clears no flags here.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AppConfig.ACTION_SELECT_PRIMARY.equals(action) || AppConfig.ACTION_SELECT_SECONDARY.equals(action)) {
                // A missing index extra becomes -1, which select ignores.
                select(AppConfig.ACTION_SELECT_PRIMARY.equals(action), intent.getIntExtra(AppConfig.EXTRA_INDEX, -1));
            } else {
                showObjects();
            }
        }
    };

    public void setObjectFragmentListener(ObjectFragmentListener objectFragmentListener) {
        this.objectFragmentListener = objectFragmentListener;
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_object, container, false);
        objectList = view.findViewById(R.id.ll_objects);
        view.findViewById(R.id.tv_close_object).setOnClickListener(v -> onClick.onClick());
        // The rows are built before select runs; select rebuilds them again once it has changed a
        // flag.
        showObjects();
        Bundle args = getArguments();
        if (args != null) {
            // A missing flag reads as false and picks the secondary group; a missing index reads
            // as 0.
            boolean primary = args.getBoolean(AppConfig.EXTRA_AUTO_SELECT);
            select(primary, args.getInt(primary ? AppConfig.EXTRA_PRIMARY_INDEX : AppConfig.EXTRA_SECONDARY_INDEX));
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(AppConfig.ACTION_UPDATE_OBJECTS);
        filter.addAction(AppConfig.ACTION_RESET_SELECTION);
        filter.addAction(AppConfig.ACTION_SELECT_PRIMARY);
        filter.addAction(AppConfig.ACTION_SELECT_SECONDARY);
        // Paired with the unregister in onStop; broadcasts sent while the fragment is stopped are
        // not received.
        requireContext().registerReceiver(receiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        requireContext().unregisterReceiver(receiver);
    }

    private void showObjects() {
        // Every call throws away all rows and rebuilds them from the cache.
        objectList.removeAllViews();
        for (Dalrezo_ObjectSticker sticker : SessionCache.getInstance().getObjectStickers()) {
            if (sticker.getObjectResult().isDeleted()) {
                continue;
            }
            View item = LayoutInflater.from(getContext()).inflate(R.layout.dalrezo_object_item, objectList, false);
            ((ImageView) item.findViewById(R.id.img_object)).setImageBitmap(sticker.getObjectResult().getBitmapMask());
            item.findViewById(R.id.view_object_check).setVisibility(sticker.getObjectResult().isCheck() ? View.VISIBLE : View.GONE);
            // Each tap flips the flag, so a second tap on the same row unselects it.
            item.setOnClickListener(v -> setChecked(sticker, !sticker.getObjectResult().isCheck()));
            objectList.addView(item);
        }
    }

    /**
     * Selects the object at the index of the primary group (class id 1) or of the other one.
     */
    private void select(boolean primary, int index) {
        ArrayList<Dalrezo_ObjectSticker> group = new ArrayList<>();
        // Deleted objects stay in the group, so indices follow cache order. With a cache of [A(1),
        // B(3), C(1, deleted), D(1)], the primary group is [A, C, D]: index 2 picks D, and index 1
        // hits the deleted C and does nothing.
        for (Dalrezo_ObjectSticker sticker : SessionCache.getInstance().getObjectStickers()) {
            if ((sticker.getObjectResult().getResult().getAclass().getId() == 1) == primary) {
                group.add(sticker);
            }
        }
        // An index out of range does nothing, and select only ever selects.
        if (index >= 0 && index < group.size() && !group.get(index).getObjectResult().isDeleted()) {
            setChecked(group.get(index), true);
        }
    }

    private void setChecked(Dalrezo_ObjectSticker sticker, boolean checked) {
        // The flag lives on the shared result, so anything else reading SessionCache sees the
        // change.
        sticker.getObjectResult().setCheck(checked);
        if (objectFragmentListener != null) {
            objectFragmentListener.onObjectCallBack(sticker, checked);
        }
        // Sent on every change, select included; this fragment does not listen for it, so no loop
        // starts here.
        requireContext().sendBroadcast(new Intent(AppConfig.ACTION_SELECTION_CHANGED));
        showObjects();
    }

    public interface ObjectFragmentListener {
        void onObjectCallBack(Dalrezo_ObjectSticker dalrezoObjectSticker, boolean onIn);
    }
}
