/*
 * Reads the system vold.fstab file and exposes the first three lines starting with "dev_mount" as
 * MountInfo objects. primary, secondary and tertiary each call parseEntry, which re-reads the
 * whole file through loadEntries before splitting the chosen line. The line list and the last
 * parsed MountInfo are instance state overwritten by every call, and getInstance hands out one
 * lazily created shared instance.
 */
package com.torlelor.mylibrary.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class MountManager implements MountProvider {
    private static MountManager instance;
    /**
     * Only lines beginning with this text are kept; it is also the first token of each kept line,
     * which parseEntry skips.
     */
    public final String prefix = "dev_mount";
    private final File fstabFile;
    private final int primaryIndex = 0;
    private final int secondaryIndex = 1;
    private final int tertiaryIndex = 2;
    private ArrayList<String> mountLines = new ArrayList<String>();
    private MountInfo info;

    public static MountManager getInstance() {
        if (instance == null) {
            instance = new MountManager();
        }
        return instance;
    }

    public MountManager() {
        // Resolves to etc/vold.fstab under the system root directory; the file is first opened
        // when an entry is requested.
        this.fstabFile = new File(Environment.getRootDirectory().getAbsoluteFile() + File.separator + "etc" + File.separator + "vold.fstab");
    }

    private MountInfo parseEntry(int index) {
        // If the file cannot be opened, loadEntries has already cleared the list, so the index
        // check fails and a MountInfo with all fields null is returned.
        try {
            loadEntries();
        } catch (IOException e) {
            e.printStackTrace();
        }
        info = new MountInfo();
        if (index < mountLines.size()) {
            String line = mountLines.get(index);
            // Splits on each single space or tab. For "dev_mount a b c d", tokens a through d fill
            // the four fields; fewer than five tokens leaves every field null.
            String[] lines = line.split(" |\t");
            if (lines.length >= 5) {
                info.setDevicePath(lines[1]);
                info.setMountPoint(lines[2]);
                info.setFsType(lines[3]);
                info.setOptions(lines[4]);
            }
        }
        return info;
    }

    private void loadEntries() throws IOException {
        mountLines.clear();
        BufferedReader reader = new BufferedReader(new FileReader(fstabFile));
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.startsWith(prefix)) {
                mountLines.add(line);
                Log.v("xcl",line);
            }
        }
        reader.close();
        mountLines.trimToSize();
    }

    /**
     * One parsed entry; its setters are private, so only the enclosing manager fills it.
     */
    public class MountInfo {
        private String devicePath;
        private String mountPoint;
        private String fsType;
        private String options;

        public String getDevicePath() {
            return devicePath;
        }

        private void setDevicePath(String devicePath) {
            this.devicePath = devicePath;
        }

        public String getMountPoint() {
            return mountPoint;
        }

        private void setMountPoint(String mountPoint) {
            this.mountPoint = mountPoint;
        }

        public String getFsType() {
            return fsType;
        }

        private void setFsType(String fsType) {
            this.fsType = fsType;
        }

        public String getOptions() {
            return options;
        }

        private void setOptions(String options) {
            this.options = options;
        }
    }

    @Override
    public MountInfo primary() {
        return parseEntry(primaryIndex);
    }

    @Override
    public MountInfo secondary() {
        return parseEntry(secondaryIndex);
    }

    public MountInfo tertiary(){
        return parseEntry(tertiaryIndex);
    }
}
