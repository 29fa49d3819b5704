package com.obravia.photoeditor.collage.freestyle.newsticker.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerBitmapResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerHistoryManagerTest {
    public final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aStickerPickedAgainMovesToTheFrontAndTheOldestGoBeyondTheHistoryPage() {
        StickerHistoryManager history = StickerHistoryManager.getInstance(app);
        for (int i = 1; i <= 201; i++) {
            history.add(sticker("/files/.stickers/love2/" + i + ".png"));
        }
        history.add(sticker("/files/.stickers/love2/150.png"));

        List<StickerBitmapResource> stickers = history.getHistory();
        assertEquals(StickerHistoryManager.MAX_SIZE, stickers.size());
        assertEquals("/files/.stickers/love2/150.png", stickers.get(0).getName());
        assertEquals("/files/.stickers/love2/201.png", stickers.get(1).getName());
        assertEquals("/files/.stickers/love2/2.png", stickers.get(199).getName());
        assertEquals(Res.SourceType.ASSERT, stickers.get(0).getIconType());
        assertEquals("/files/.stickers/love2/150.png", stickers.get(0).getIconFileName());
        assertEquals(true, stickers.get(0).isOnline());
    }

    public static StickerBitmapResource sticker(String path) {
        StickerBitmapResource sticker = new StickerBitmapResource();
        sticker.setName(path);
        sticker.setIconFileName(path);
        sticker.setImageFileName(path);
        sticker.setIconType(Res.SourceType.ASSERT);
        sticker.setImageType(Res.SourceType.ASSERT);
        sticker.setOnline(true);
        return sticker;
    }
}
