/*
 * A single Comparator class whose kind field selects the ordering used by compare. The orderings
 * are: a string field of CityDataEntity or RajyaDataEntity, the ScoredCity name, the View top
 * edge, the log file timestamp, or the NamedEntry name. Each instance is fixed to one kind and
 * casts both arguments to the matching type, so mixing types throws ClassCastException.
 */
package app.flow.continuations;

import android.view.View;

import app.city.search.ScoredCity;
import app.nav.util.NavHelpers;
import app.reporting.ParcelableItem;
import com.valbeto.libraries.appcoredatabase.city.CityDataEntity;
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity;
import entries.NamedEntry;

import java.io.File;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CityRajyaComparator implements Comparator {
    public final int kind;

    public CityRajyaComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        String str;
        switch (this.kind) {
            // obj2's value is passed first here, so kinds 0, 1 and the default give the reverse of
            // the order produced by kinds 2 and 3.
            case 0:
                CityDataEntity cityDataEntity = (CityDataEntity) obj2;
                String str2 = cityDataEntity.e;
                str = ((CityDataEntity) obj).e;
                return NavHelpers.compareNullable(str2, str);
            case 1:
                RajyaDataEntity rajyaDataEntity = (RajyaDataEntity) obj2;
                String str3 = rajyaDataEntity.f;
                str = ((RajyaDataEntity) obj).f;
                return NavHelpers.compareNullable(str3, str);
            // Kinds 2 and 3 run identical code; both compare the current city names in argument
            // order.
            case 2:
                ScoredCity scoredCity = (ScoredCity) obj;
                String str4 = scoredCity.currentCity.name;
                String str5 = ((ScoredCity) obj2).currentCity.name;
                return NavHelpers.compareNullable(str4, str5);
            case 3:
                ScoredCity scoredCity2 = (ScoredCity) obj;
                String str6 = scoredCity2.currentCity.name;
                String str7 = ((ScoredCity) obj2).currentCity.name;
                return NavHelpers.compareNullable(str6, str7);
            case 4:
                // The view with the smaller top edge sorts first: tops 10 and 40 give 10 - 40 =
                // -30.
                return ((View) obj).getTop() - ((View) obj2).getTop();
            case 5:
                String path = ((File) obj).getName();
                String name = ((File) obj2).getName();
                Pattern pattern = ParcelableItem.LOG_FILE_PATTERN;
                Matcher matcher = pattern.matcher(path);
                Matcher matcher2 = pattern.matcher(name);
                boolean matches = matcher.matches();
                boolean matches2 = matcher2.matches();
                // When both names match, group 1 is parsed with Long.valueOf and compared as a
                // number, so timestamp 9 sorts before 10, unlike a text comparison.
                if (matches && matches2) {
                    return Long.valueOf(matcher.group(1)).compareTo(Long.valueOf(matcher2.group(1)));
                }
                // When only one name matches, the result depends only on the first file's name: 1
                // if it is exactly logs, otherwise -1.
                if (matches || matches2) {
                    return !path.equals("logs") ? -1 : 1;
                }
                // Two names that both fail the pattern are rejected with an exception instead of
                // being ordered.
                throw new IllegalStateException("Log file doesn't comply to log-TIMESTAMP.json");
            default:
                String str8 = ((NamedEntry) obj2).name;
                String str9 = ((NamedEntry) obj).name;
                return NavHelpers.compareNullable(str8, str9);
        }
    }
}
