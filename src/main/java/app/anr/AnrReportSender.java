/*
 * Reads the stored ANR report files that pass AgeFileFilter(6), keeps the items whose isValid is
 * true, sorts them with SortComparator(6) and stores the first few as a JSONArray under
 * "anr_reports". Any Throwable inside the try goes to ReflectionGuard.report, not to the caller.
 */
package app.anr;

import app.registry2.ReportRegistry;
import app.registry2.TimedItem;

import app.sync2.AgeFileFilter;
import app.sync2.SortComparator;

import utils.AppUtils;

import collections.CollectionUtils;
import collections.IntIterator;

import guard.ReflectionGuard;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

import progressions.IntProgressionIterator;

import ranges.RangeUtils;

import reports.ReportReader;

/**
 * Collects the stored ANR reports and sends the valid ones.
 */
public abstract class AnrReportSender {
    public static final AtomicBoolean sending = new AtomicBoolean(false);

    public static final void sendAnrReports() {
        // Evaluated before the try, so a throw from isBlocked is not caught here.
        boolean blocked = ReflectionGuard.isBlocked(AnrReportSender.class);
        try {
            if (blocked || AppUtils.isDisabled())
                return;
            File dir = ReportRegistry.getReportDir();
            File[] files;
            // A null directory and a null listFiles result both become an empty array, so an empty
            // JSONArray is still stored.
            if (dir == null) {
                files = new File[0];
            } else {
                files = dir.listFiles(new AgeFileFilter(6));
                if (files == null) {
                    files = new File[0];
                }
            }
            List<Object> parsed = new ArrayList<>(files.length);
            for (File file : files) {
                parsed.add(ReportReader.read(file));
            }
            List<Object> valid = new ArrayList<>();
            for (Object item : parsed) {
                // Every read result is cast to TimedItem, and a ClassCastException lands in the
                // catch below.
                if (((TimedItem) item).isValid()) {
                    valid.add(item);
                }
            }
            List reports = CollectionUtils.sortedWith(valid, new SortComparator(6));
            JSONArray arr = new JSONArray();
            // Send at most five reports.
            Iterator iterator = RangeUtils.range(0, Math.min(reports.size(), 5)).iterator();
            while (((IntProgressionIterator) iterator).hasNext) {
                arr.put(reports.get(((IntIterator) iterator).nextInt()));
            }
            // The callback receives the full sorted list, not only the entries put into arr.
            ReportRegistry.put("anr_reports", arr, new ReportSendCallback(reports, 0));
        } catch (Throwable t) {
            ReflectionGuard.report(AnrReportSender.class, t);
        }
    }
}
