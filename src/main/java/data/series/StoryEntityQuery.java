/*
 * Function that Room runs on a connection to read story rows: it prepares the stored SELECT, binds
 * the id at index 1 and each string of params from index 2, and reads every result row into a new
 * list, closing the statement in all cases. Kind 0 maps series_widget_entity rows to
 * SeriesWidgetEntity using the widgetId column; any other kind maps sub_cat_story_entity rows to
 * SubCatStoryEntity using catId. The SQL must already hold one placeholder per param after the id,
 * as both DAOs build it.
 */
package data.series;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.valbeto.libraries.appcoredatabase.series.SeriesWidgetEntity;
import com.valbeto.libraries.appcoredatabase.series.SubCatStoryEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StoryEntityQuery implements Function1 {
	/**
	 * Picks the row mapping: 0 for series widget rows, any other value for sub category rows.
	 */
	public final int kind;
	public final String sql;
	/**
	 * Value bound to placeholder 1; SubCatStoryDaoImpl passes the category id here.
	 */
	public final String widgetId;
	/**
	 * Strings bound after the id, one for each placeholder of the IN list.
	 */
	public final List params;

	public StoryEntityQuery(int i, String str, String str2, List list) {
		this.kind = i;
		this.sql = str;
		this.widgetId = str2;
		this.params = list;
	}

	@Override
	public final Object invoke(Object obj) {
		switch (this.kind) {
			case 0:
				List arrayList = this.params;
				SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
				String str = this.widgetId;
				SQLiteStatement prepare = sQLiteConnection.prepare(this.sql);
				try {
					// A null id binds SQL NULL, which the DAO's "= ?" comparison matches to no
					// row, so the list comes back empty.
					if (str == null) {
						prepare.bindNull(1);
					} else {
						prepare.bindText(1, str);
					}
					Iterator it = arrayList.iterator();
					// The id holds placeholder 1, so types start at 2: with types [a, b], a binds
					// to 2 and b to 3.
					int i = 2;
					while (it.hasNext()) {
						String str2 = (String) it.next();
						if (str2 == null) {
							prepare.bindNull(i);
						} else {
							prepare.bindText(i, str2);
						}
						i++;
					}
					// Column positions are looked up by name once, before stepping; a missing
					// column throws here instead of once per row.
					int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "storyId");
					int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "widgetId");
					int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "type");
					int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "data");
					int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "autoId");
					ArrayList arrayList2 = new ArrayList();
					// Each step moves to the next row until step returns false, so the list keeps
					// the query's autoId ascending order.
					while (prepare.step()) {
						String str3 = null;
						String text = prepare.isNull(columnIndexOrThrow) ? null : prepare.getText(columnIndexOrThrow);
						String text2 = prepare.isNull(columnIndexOrThrow2) ? null : prepare.getText(columnIndexOrThrow2);
						String text3 = prepare.isNull(columnIndexOrThrow3) ? null : prepare.getText(columnIndexOrThrow3);
						if (!prepare.isNull(columnIndexOrThrow4)) {
							str3 = prepare.getText(columnIndexOrThrow4);
						}
						SeriesWidgetEntity seriesWidgetEntity = new SeriesWidgetEntity(text, text2, text3, str3);
						// autoId is read as a long with no null check and set after construction,
						// because the constructor takes only the four text columns.
						seriesWidgetEntity.setRowId(prepare.getLong(columnIndexOrThrow5));
						arrayList2.add(seriesWidgetEntity);
					}
					return arrayList2;
				} finally {
					// Closing in finally releases the statement whether reading completes or a
					// bind or column lookup throws.
					prepare.close();
				}
			// Same steps as kind 0, but reading catId in place of widgetId and building
			// SubCatStoryEntity objects.
			default:
				List arrayList3 = this.params;
				SQLiteConnection sQLiteConnection2 = (SQLiteConnection) obj;
				String str4 = this.widgetId;
				SQLiteStatement prepare2 = sQLiteConnection2.prepare(this.sql);
				try {
					if (str4 == null) {
						prepare2.bindNull(1);
					} else {
						prepare2.bindText(1, str4);
					}
					Iterator it2 = arrayList3.iterator();
					int i2 = 2;
					while (it2.hasNext()) {
						String str5 = (String) it2.next();
						if (str5 == null) {
							prepare2.bindNull(i2);
						} else {
							prepare2.bindText(i2, str5);
						}
						i2++;
					}
					int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "storyId");
					int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "catId");
					int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "type");
					int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "data");
					int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "autoId");
					ArrayList arrayList4 = new ArrayList();
					while (prepare2.step()) {
						String str6 = null;
						String text4 = prepare2.isNull(columnIndexOrThrow6) ? null : prepare2.getText(columnIndexOrThrow6);
						String text5 = prepare2.isNull(columnIndexOrThrow7) ? null : prepare2.getText(columnIndexOrThrow7);
						String text6 = prepare2.isNull(columnIndexOrThrow8) ? null : prepare2.getText(columnIndexOrThrow8);
						if (!prepare2.isNull(columnIndexOrThrow9)) {
							str6 = prepare2.getText(columnIndexOrThrow9);
						}
						SubCatStoryEntity subCatStoryEntity = new SubCatStoryEntity(text4, text5, text6, str6);
						subCatStoryEntity.setRowId(prepare2.getLong(columnIndexOrThrow10));
						arrayList4.add(subCatStoryEntity);
					}
					return arrayList4;
				} finally {
					prepare2.close();
				}
		}
	}
}
