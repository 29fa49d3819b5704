/*
 * Serves two roles: each instance describes one frame, and the lazily created singleton from
 * getInstance holds the regular and holiday lists of such frames. An instance carries an id, an
 * image file name, an asset list from config, premium, download and ad flags, and theme data.
 * Building the singleton reads json/framer/framerRefresh.json into frameAssets once, builds both
 * lists in a fixed order with frame 0 first, and checks local storage for each entry flagged as
 * needing a download. FrameAdapter, FrameClickListener and DownloadCallback then read and change
 * these same shared instances.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.frame;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obravia.App;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.ResourceDownloader;
import com.obravia.photoeditor.collage.util.ImageSaver;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FrameData {
    /**
     * Set only by getInstance; every list the loaders build lives on this one object.
     */
    public static FrameData INSTANCE = null;
    public boolean premium;
    public boolean downloaded;
    /**
     * True when the frame's files must be fetched before use. The 4- and 10-argument constructors
     * set it from their premium argument; the storage check in the loaders or DownloadCallback
     * after a download later clears it.
     */
    public boolean needsDownload;
    /**
     * FrameAdapter reads this to decide whether to show the ad badge, and clears it for any frame
     * that fails its badge conditions.
     */
    public boolean adRequired;
    public int frameId;
    public String themeName;
    public String groupName;
    public String color;
    public String title;
    public String categoryName;
    public String tier;
    /**
     * Populated only on the singleton; the entries the loaders create leave this and holidayFrames
     * null.
     */
    public List<FrameData> frames;
    public List<FrameData> holidayFrames;
    public String imageFile;
    public ArrayList<FrameItem> assets;
    /**
     * Name of the SharedPreferences file that FrameAdapter.isUnlocked reads, with one boolean per
     * theme name.
     */
    public static String PREFS_NAME = "frameradshow";
    /**
     * Parsed config keyed by frame id as a decimal string, e.g. "15" for frame 15; it stays null
     * until loadRefreshConfig succeeds.
     */
    public Map<String, ArrayList<FrameItem>> frameAssets;

    /**
     * Creates the singleton under the class lock on the first call. The no-argument constructor it
     * runs does all the config and storage reads, and later calls return that same object.
     */
    public static FrameData getInstance() {
        synchronized (FrameData.class) {
            synchronized (FrameData.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FrameData();
                }
                return INSTANCE;
            }
        }
    }

    public String getThemeName() {
        return themeName;
    }

    public void setNeedsDownload(boolean needsDownload) {
        this.needsDownload = needsDownload;
    }

    public void setAdRequired(boolean adRequired) {
        this.adRequired = adRequired;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTier() {
        return tier;
    }

    public ArrayList<FrameItem> getAssets() {
        return assets;
    }

    /**
     * Used for frames 0 and 52 in the regular list and frame 0 in the holiday list. The imageFile
     * argument is not stored; the name comes from the id, so 0 gives noframer.png and 52 gives
     * 52.png. needsDownload and premium start false, so the loaders skip the storage check for
     * these frames.
     */
    public FrameData(int frameId, ArrayList<FrameItem> assets, String imageFile) {
        this.frameId = frameId;
        if (frameId == 0) {
            this.imageFile = "noframer.png";
        } else {
            this.imageFile = frameId + ".png";
        }

        this.assets = assets;
        this.needsDownload = false;
        this.premium = false;
    }

    /**
     * The premium argument becomes needsDownload while premium is set true regardless, and the
     * file name is frameId plus .png. Every call in the loaders passes true, so each of these
     * frames goes through the storage check.
     */
    public FrameData(int frameId, ArrayList<FrameItem> assets, String imageFile, boolean premium) {
        this.frameId = frameId;
        this.imageFile = frameId + ".png";
        this.assets = assets;
        this.needsDownload = premium;
        this.premium = true;
    }

    /**
     * Full form for themed frames: premium feeds both premium and needsDownload, and the theme
     * name, colour, title and tier are stored for the adapter's badge and unlock check. The
     * imageFile argument is not stored, and groupName and categoryName stay unset. Example: frame
     * 56 passes premium false, so it starts with needsDownload false and skips the storage check.
     */
    public FrameData(int frameId, ArrayList<FrameItem> assets, String imageFile, boolean premium, boolean adRequired, boolean downloaded, String themeName, String color, String title, String tier) {
        this.frameId = frameId;
        this.imageFile = frameId + ".png";
        this.assets = assets;
        this.needsDownload = premium;
        this.premium = premium;
        this.adRequired = adRequired;
        this.themeName = themeName;
        this.downloaded = downloaded;
        this.color = color;
        this.title = title;
        this.tier = tier;
    }

    public String getImageFile() {
        return imageFile;
    }

    /**
     * Only this constructor loads data, so only the singleton gets lists. loadHolidayFrames reuses
     * the frameAssets that loadFrames already read, unless that read failed.
     */
    public FrameData() {

        this.loadFrames();
        this.loadHolidayFrames();

    }

    /**
     * Retries the load when an earlier attempt left the list null, e.g. because the config could
     * not be read; the method can still return null.
     */
    public List<FrameData> getHolidayFrames() {

        if (holidayFrames == null) {
            loadHolidayFrames();
        }

        return holidayFrames;
    }

    /**
     * Same retry as getHolidayFrames, for the regular list.
     */
    public List<FrameData> getFrames() {
        if (frames == null) {

            this.loadFrames();
        }

        return frames;
    }


    /**
     * Builds a fresh list on each call, so any needsDownload changes made on the entries of an
     * earlier list are not carried over.
     */
    public final void loadFrames() {

        try {

            loadRefreshConfig();

            // A missing or empty config returns early and leaves frames as it was, which is null
            // on the first load; FrameAdapter's getItemCount then reports 0.
            if (frameAssets == null) {
                return;
            }

            if (frameAssets.size() == 0) {
                return;
            }

            // List order is display order. FrameAdapter labels each cell with position + 1, so
            // frame 0 is labelled 1 and frame 52 is labelled 2.
            this.frames = new ArrayList<>();
            this.frames.add(new FrameData(0, null, null));
            // frameAssets.get returns null when the config has no entry for an id, which leaves
            // that frame's assets null.
            this.frames.add(new FrameData(52, frameAssets.get("52"), ""));
            // Frames 56, 55 and 53 pass premium false, so they are never checked against storage
            // even though adRequired is true.
            this.frames.add(new FrameData(56, frameAssets.get("56"), "morning_56", false, Boolean.valueOf(true), false, "framer_morning", "#FDB373", "Good morning", "3"));
            this.frames.add(new FrameData(55, frameAssets.get("55"), "morning_55", false, Boolean.valueOf(true), false, "framer_morning", "#FDB373", "Good morning", "3"));
            this.frames.add(new FrameData(53, frameAssets.get("53"), "morning_53", false, Boolean.valueOf(true), false, "framer_morning", "#FDB373", "Good morning", "3"));
            this.frames.add(new FrameData(68, frameAssets.get("68"), "school_68", true, Boolean.valueOf(true), false, "framer_wedding", "#F180BC", "Happy Wedding", "3"));
            this.frames.add(new FrameData(69, frameAssets.get("69"), "school_69", true, Boolean.valueOf(true), false, "framer_wedding", "#F180BC", "Happy Wedding", "3"));
            this.frames.add(new FrameData(70, frameAssets.get("70"), "school_70", true, Boolean.valueOf(true), false, "framer_wedding", "#F180BC", "Happy Wedding", "3"));
            this.frames.add(new FrameData(15, frameAssets.get("15"), "two_15", true));
            this.frames.add(new FrameData(32, frameAssets.get("32"), "two_32", true));
            this.frames.add(new FrameData(18, frameAssets.get("18"), "two_18", true));
            this.frames.add(new FrameData(16, frameAssets.get("16"), "two_16", true));
            this.frames.add(new FrameData(9, frameAssets.get("9"), "two_9", true));
            this.frames.add(new FrameData(10, frameAssets.get("10"), "two_10", true));
            this.frames.add(new FrameData(57, frameAssets.get("57"), "freshday_57", true, Boolean.valueOf(true), false, "framer_freshDay", "#D17EF2", "Fresh Day", "3"));
            this.frames.add(new FrameData(51, frameAssets.get("51"), "freshday_51", true, Boolean.valueOf(true), false, "framer_freshDay", "#D17EF2", "Fresh Day", "3"));
            this.frames.add(new FrameData(50, frameAssets.get("50"), "freshday_50", true, Boolean.valueOf(true), false, "framer_freshDay", "#D17EF2", "Fresh Day", "3"));
            this.frames.add(new FrameData(39, frameAssets.get("39"), "one_39", true));
            this.frames.add(new FrameData(40, frameAssets.get("40"), "one_40", true));
            this.frames.add(new FrameData(11, frameAssets.get("11"), "one_11", true));
            this.frames.add(new FrameData(12, frameAssets.get("12"), "one_12", true));
            this.frames.add(new FrameData(17, frameAssets.get("17"), "one_17", true, Boolean.valueOf(true), false, "framer_youMe", "#F180BC", "You & Me", "4"));
            this.frames.add(new FrameData(42, frameAssets.get("42"), "one_42", true, Boolean.valueOf(true), false, "framer_youMe", "#F180BC", "You & Me", "4"));
            this.frames.add(new FrameData(19, frameAssets.get("19"), "one_19", true, Boolean.valueOf(true), false, "framer_youMe", "#F180BC", "You & Me", "4"));
            this.frames.add(new FrameData(24, frameAssets.get("24"), "one_24", true, Boolean.valueOf(true), false, "framer_youMe", "#F180BC", "You & Me", "4"));
            this.frames.add(new FrameData(59, frameAssets.get("59"), "", true));
            this.frames.add(new FrameData(58, frameAssets.get("58"), "", true));
            this.frames.add(new FrameData(60, frameAssets.get("60"), "", true));
            this.frames.add(new FrameData(54, frameAssets.get("54"), "", true));
            //Flowers
            this.frames.add(new FrameData(25, frameAssets.get("25"), "flowers_25", true));
            this.frames.add(new FrameData(41, frameAssets.get("41"), "flowers_41", true));
            this.frames.add(new FrameData(7, frameAssets.get("7"), "flowers_7", true));
            this.frames.add(new FrameData(31, frameAssets.get("31"), "flowers_31", true));
            this.frames.add(new FrameData(20, frameAssets.get("20"), "flowers_20", true));
            this.frames.add(new FrameData(21, frameAssets.get("21"), "flowers_21", true));
            this.frames.add(new FrameData(23, frameAssets.get("23"), "flowers_23", true));
            this.frames.add(new FrameData(14, frameAssets.get("14"), "flowers_14", true));
            this.frames.add(new FrameData(22, frameAssets.get("22"), "flowers_22", true));
            this.frames.add(new FrameData(36, frameAssets.get("36"), "flowers_36", true));
            this.frames.add(new FrameData(8, frameAssets.get("8"), "flowers_8", true));
            this.frames.add(new FrameData(26, frameAssets.get("26"), "flowers_26", true));

            // A frame still needs downloading unless every file in its list exists locally
            try {
                // Only entries with needsDownload true are checked. Each frame has its own try
                // block, so one failing frame does not stop the checks on the others.
                for (FrameData frameData : frames) {
                    if (frameData.needsDownload) {
                        try {
                            String fileName = String.valueOf(frameData.frameId);
                            // The per-frame JSON at getFramerJsonPath lists the file names the
                            // frame needs, and a null read sends the frame to the else branch
                            // below.
                            String string = ImageSaver.readFile(ResourceDownloader.getFramerJsonPath(fileName));
                            if (string != null) {

                                // The anonymous TypeToken subclass keeps the List<String> element
                                // type at runtime, so Gson returns a list of strings.
                                List<String> list = FrameData.fromJson(string, new TypeToken<List<String>>() {
                                }.getType());
                                // Example for frame 15 listing a.png and b.png: a.png exists, so
                                // the flag becomes false; then b.png is missing, so it goes back
                                // to true and the loop stops. An empty list leaves the flag at
                                // true.
                                for (String string_split : list) {
                                    File file = new File(ResourceDownloader.getFramePath("/.framer/" + fileName + "/" + string_split));
                                    if (!file.exists()) {
                                        frameData.setNeedsDownload(true);
                                        break;
                                    }
                                    frameData.setNeedsDownload(false);
                                }
                            } else {
                                // No stored file list means the frame has nothing to compare
                                // against, so it still needs a download.
                                frameData.setNeedsDownload(true);
                            }

                        } catch (Exception e) {
                            // A read or parse failure before the file loop leaves needsDownload at
                            // true.
                            e.printStackTrace();
                        }

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Follows the same steps as loadFrames for the holiday list and shares frameAssets with it, so
     * after one successful parse the config is not read again.
     */
    public final void loadHolidayFrames() {
        try {


            loadRefreshConfig();
            if (frameAssets == null) {
                return;
            }

            if (frameAssets.size() == 0) {
                return;
            }

            this.holidayFrames = new ArrayList<>();
            // Frame 0 comes first in this list too, so it is labelled 1 in the adapter.
            this.holidayFrames.add(new FrameData(0, null, ""));
            // Father's Day frames 64 to 67 pass premium false, so they start without needing a
            // download and skip the storage check.
            this.holidayFrames.add(new FrameData(64, frameAssets.get("64"), "fathersday_64", false, Boolean.valueOf(true), false, "framer_fathersday", "#75C4B8", "Father's Day", "4"));
            this.holidayFrames.add(new FrameData(65, frameAssets.get("65"), "fathersday_65", false, Boolean.valueOf(true), false, "framer_fathersday", "#75C4B8", "Father's Day", "4"));
            this.holidayFrames.add(new FrameData(66, frameAssets.get("66"), "fathersday_66", false, Boolean.valueOf(true), false, "framer_fathersday", "#75C4B8", "Father's Day", "4"));
            this.holidayFrames.add(new FrameData(67, frameAssets.get("67"), "fathersday_67", false, Boolean.valueOf(true), false, "framer_fathersday", "#75C4B8", "Father's Day", "4"));
            this.holidayFrames.add(new FrameData(13, frameAssets.get("13"), "birthday_13", true, Boolean.valueOf(true), false, "framer_birthday", "#F98282", "Happy Birthday", "3"));
            this.holidayFrames.add(new FrameData(43, frameAssets.get("43"), "birthday_43", true, Boolean.valueOf(true), false, "framer_birthday", "#F98282", "Happy Birthday", "3"));
            this.holidayFrames.add(new FrameData(45, frameAssets.get("45"), "birthday_45", true, Boolean.valueOf(true), false, "framer_birthday", "#F98282", "Happy Birthday", "3"));

            this.holidayFrames.add(new FrameData(61, frameAssets.get("61"), "mother_61", true, Boolean.valueOf(true), false, "framer_mothersday", "#D17EF2", "Mother's Day", "3"));
            this.holidayFrames.add(new FrameData(62, frameAssets.get("62"), "mother_62", true, Boolean.valueOf(true), false, "framer_mothersday", "#D17EF2", "Mother's Day", "3"));
            this.holidayFrames.add(new FrameData(63, frameAssets.get("63"), "mother_63", true, Boolean.valueOf(true), false, "framer_mothersday", "#D17EF2", "Mother's Day", "3"));
            this.holidayFrames.add(new FrameData(44, frameAssets.get("44"), "mother_44", true));
            this.holidayFrames.add(new FrameData(46, frameAssets.get("46"), "mother_46", true));

            this.holidayFrames.add(new FrameData(47, frameAssets.get("47"), "easter_47", true, Boolean.valueOf(true), false, "framer_easter", "#75C4B8", "Happy Easter", "3"));
            this.holidayFrames.add(new FrameData(49, frameAssets.get("49"), "easter_49", true, Boolean.valueOf(true), false, "framer_easter", "#75C4B8", "Happy Easter", "3"));
            this.holidayFrames.add(new FrameData(48, frameAssets.get("48"), "easter_48", true, Boolean.valueOf(true), false, "framer_easter", "#75C4B8", "Happy Easter", "3"));
            //Christmas
            this.holidayFrames.add(new FrameData(1, frameAssets.get("1"), "xmas_1", true, Boolean.valueOf(true), false, "framer_xmas", "#5ABD85", "Merry Christmas", "4"));
            this.holidayFrames.add(new FrameData(6, frameAssets.get("6"), "xmas_6", true, Boolean.valueOf(true), false, "framer_xmas", "#5ABD85", "Merry Christmas", "4"));
            this.holidayFrames.add(new FrameData(2, frameAssets.get("2"), "xmas_2", true, Boolean.valueOf(true), false, "framer_xmas", "#5ABD85", "Merry Christmas", "4"));
            this.holidayFrames.add(new FrameData(4, frameAssets.get("4"), "xmas_4", true, Boolean.valueOf(true), false, "framer_xmas", "#5ABD85", "Merry Christmas", "4"));
            this.holidayFrames.add(new FrameData(5, frameAssets.get("5"), "xmas_5", true));
            this.holidayFrames.add(new FrameData(3, frameAssets.get("3"), "xmas_3", true));
            //New Year
            this.holidayFrames.add(new FrameData(29, frameAssets.get("29"), "newyear_29", true));
            // Frames 28, 38 and 30 carry the theme name framer_easter, so they share that theme's
            // unlock preference and, in FrameAdapter, the badge tap that starts a download.
            this.holidayFrames.add(new FrameData(28, frameAssets.get("28"), "newyear_28", true, Boolean.valueOf(true), false, "framer_easter", "#8EAECC", "Happy New Year", "4"));
            this.holidayFrames.add(new FrameData(38, frameAssets.get("38"), "newyear_38", true, Boolean.valueOf(true), false, "framer_easter", "#8EAECC", "Happy New Year", "4"));
            this.holidayFrames.add(new FrameData(30, frameAssets.get("30"), "newyear_30", true, Boolean.valueOf(true), false, "framer_easter", "#8EAECC", "Happy New Year", "4"));
            this.holidayFrames.add(new FrameData(35, frameAssets.get("35"), "newyear_35", true));
            this.holidayFrames.add(new FrameData(37, frameAssets.get("37"), "newyear_37", true));

            // A frame still needs downloading unless every file in its list exists locally
            try {
                // This duplicates the check in loadFrames, so a change to one loop has to be made
                // in the other as well.
                for (FrameData frameData : holidayFrames) {
                    if (frameData.needsDownload) {
                        try {
                            String fileName = String.valueOf(frameData.frameId);
                            String string = ImageSaver.readFile(ResourceDownloader.getFramerJsonPath(fileName));
                            if (string != null) {

                                List<String> list = FrameData.fromJson(string, new TypeToken<List<String>>() {
                                }.getType());
                                for (String string_split : list) {
                                    File file = new File(ResourceDownloader.getFramePath("/.framer/" + fileName + "/" + string_split));
                                    if (!file.exists()) {
                                        frameData.setNeedsDownload(true);
                                        break;
                                    }
                                    frameData.setNeedsDownload(false);
                                }
                            } else {
                                frameData.setNeedsDownload(true);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds a new Gson on each call. typeOfT must carry the full generic type, which is why every
     * call site passes a TypeToken subclass.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        Gson gson = new Gson();
        return gson.fromJson(json, typeOfT);
    }

    /**
     * Does nothing once frameAssets is set. The asset is read line by line and the lines are
     * joined without newlines, which leaves the JSON structure unchanged.
     */
    public final void loadRefreshConfig() {
        try {
            if (frameAssets == null) {
                StringBuilder stringBuilder = new StringBuilder();
                // If opening or parsing fails, the exception is caught below and frameAssets stays
                // null, so the next load attempt reads the asset again.
                InputStreamReader inputStreamReader = new InputStreamReader(App.appContext.getAssets().open("json/framer/framerRefresh.json"));
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);

                }
                String string = stringBuilder.toString();
                inputStreamReader.close();
                bufferedReader.close();
                // The result maps each frame id string to that frame's FrameItem list, which the
                // loaders fetch with frameAssets.get.
                frameAssets = FrameData.fromJson(string, new TypeToken<Map<String, ArrayList<FrameItem>>>() {
                }.getType());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isAdRequired() {
        return this.adRequired;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getColor() {
        return color;
    }
}
