/*
 * Stores crash events as UTF-8 files inside per-session directories, and lists report files and
 * session ids from the directories held by fileStore. persistEvent serializes an event, names it
 * from a shared counter, writes it, then trims that session's event files down to the logger's
 * maxEntries. Report listing puts priority and native reports first, sorted together, followed by
 * ordinary reports sorted on their own. readFile and writeFile are UTF-8 helpers, and persistEvent
 * writes through writeFile.
 */
package app.crash.store;

import files.SessionFileFilter;
import app.sync2.SortComparator;
import files.CrashConfig;

import settings.LoggerProvider;

import model.CrashEvent;

import strings.TextConcat;

import serialization.EventSerializer;

import logging.AppLogger;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class FileNameConfig {
    public static final EventSerializer SERIALIZER;
    public static final SortComparator FILE_COMPARATOR = new SortComparator(2);
    public static final SessionFileFilter SESSION_FILTER = new SessionFileFilter(2);
    public static final int MAX_FILES_TO_KEEP = 15;
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public final FragmentVideoFeedBinding fileStore;
    public final LoggerProvider logger;
    public final CrashConfig config;
    /**
     * Shared by all calls on this instance. getAndIncrement gives each persisted event a distinct
     * number, starting at 0, even across threads.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);

    static {
        SERIALIZER = new EventSerializer();
    }

    public FileNameConfig(FragmentVideoFeedBinding fragmentVideoFeedBinding, LoggerProvider loggerProvider, CrashConfig crashConfig) {
        this.fileStore = fragmentVideoFeedBinding;
        this.logger = loggerProvider;
        this.config = crashConfig;
    }

    /**
     * Deletes each listed file in order. The boolean result of delete() is not checked.
     */
    public static void deleteFiles(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((File) it.next()).delete();
        }
    }

    /**
     * The result is two sorted runs rather than one global sort. Priority and native reports are
     * merged and sorted as a single group, and ordinary reports are sorted separately and appended
     * after them.
     */
    public final ArrayList listReportFiles() {
        ArrayList arrayList = new ArrayList();
        FragmentVideoFeedBinding fragmentVideoFeedBinding = this.fileStore;
        arrayList.addAll(FragmentVideoFeedBinding.safeList(((File) fragmentVideoFeedBinding.priorityReportsDir).listFiles()));
        arrayList.addAll(FragmentVideoFeedBinding.safeList(((File) fragmentVideoFeedBinding.nativeReportsDir).listFiles()));
        Collections.sort(arrayList, FILE_COMPARATOR);
        List reportFiles = FragmentVideoFeedBinding.safeList(((File) fragmentVideoFeedBinding.reportsDir).listFiles());
        Collections.sort(reportFiles, FILE_COMPARATOR);
        arrayList.addAll(reportFiles);
        return arrayList;
    }

    public final NavigableSet listSessionIds() {
        // Session ids are the entry names in the sessions directory, sorted in natural string
        // order and then reversed. For example, "b", "c", "a" yields c, b, a.
        return new TreeSet(FragmentVideoFeedBinding.safeList(((File) this.fileStore.sessionsDir).list())).descendingSet();
    }

    public static String readFile(File file) throws IOException {
        // Reads in 8192-byte chunks until read returns -1. The bytes are decoded as UTF-8 only
        // once, at the end, so a multi-byte character split across two chunks still decodes
        // correctly.
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read <= 0) {
                    String str = new String(byteArrayOutputStream.toByteArray(), UTF8);
                    fileInputStream.close();
                    return str;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } catch (Throwable error) {
            try {
                fileInputStream.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
    }

    public final void persistEvent(CrashEvent crashEvent, String str, boolean z) {
        FragmentVideoFeedBinding fragmentVideoFeedBinding = this.fileStore;
        // maxEntries of the current logger is captured here and later caps how many event files
        // the session keeps.
        AppLogger appLogger = this.logger.current().logger;
        SERIALIZER.getClass();
        String serialized = EventSerializer.ENCODER.encode(crashEvent);
        int andIncrement = this.eventCounter.getAndIncrement();
        // Ten-digit zero padding makes the names sort by sequence as text. For example, counter 42
        // gives "event0000000042", or "event0000000042_" when the flag is true.
        String format = String.format(Locale.US, "%010d", Integer.valueOf(andIncrement));
        String fileName = TextConcat.concat("event", format, z ? "_" : "");
        try {
            writeFile(fragmentVideoFeedBinding.sessionFile(str, fileName), serialized);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + str, e);
        }
        SessionFileFilter sessionFileFilter = new SessionFileFilter(3);
        fragmentVideoFeedBinding.getClass();
        File file = new File((File) fragmentVideoFeedBinding.sessionsDir, str);
        // mkdirs makes sure the session directory exists before it is listed.
        file.mkdirs();
        // Only files accepted by SessionFileFilter(3) count toward the limit, and
        // SortComparator(3) decides which come first and are deleted first.
        List eventFiles = FragmentVideoFeedBinding.safeList(file.listFiles(sessionFileFilter));
        Collections.sort(eventFiles, new SortComparator(3));
        int size = eventFiles.size();
        // Remove the oldest event files until the session is within the allowed count
        for (File file2 : (List<File>) eventFiles) {
            // For example, with 12 files and maxEntries 10, the first two files in sorted order
            // are deleted, and the method returns once size reaches 10.
            if (size <= appLogger.maxEntries) {
                return;
            }
            FragmentVideoFeedBinding.deleteFile(file2);
            size--;
        }
    }

    public static void writeFile(File file, String str) throws IOException {
        // FileOutputStream replaces any existing content in the file, and closing the writer
        // flushes the UTF-8 bytes.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF8);
        try {
            outputStreamWriter.write(str);
            outputStreamWriter.close();
        } catch (Throwable error) {
            try {
                outputStreamWriter.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
    }
}
