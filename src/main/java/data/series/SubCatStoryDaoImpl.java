/*
 * Room data access for sub_cat_story_entity on db, serving the DbWriter interface. getAllItems
 * returns a Flow that reruns the category query through StoryEntityQuery kind 1 whenever that
 * table changes. deleteItems and insertAll each run their statements in their own writable
 * transaction. insertItems runs the interface's default method inside an outer transaction opened
 * by performInTransactionSuspending, so the writes that method makes share one commit.
 */
package data.series;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

import app.database.queries2.MultiEntityInsertAdapter;

import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;
import com.valbeto.libraries.appcoredatabase.series.SubCatStoryEntity;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class SubCatStoryDaoImpl implements DbWriter {
	public final AppCoreDatabase_Impl db;
	public final MultiEntityInsertAdapter statementHelper;

	public SubCatStoryDaoImpl(AppCoreDatabase_Impl roomDatabase) {
		this.db = roomDatabase;
		// This DAO hands the adapter kind 4 and the series DAO hands it 3; the kind picks the
		// insert statement.
		this.statementHelper = new MultiEntityInsertAdapter(4);
	}

	/** SELECT * FROM sub_cat_story_entity WHERE catId = :catId AND type IN (:supportedTypes) ORDER BY autoId ASC */
	@Override
	@SuppressWarnings("unchecked")
	public Flow<List<SubCatStoryEntity>> getAllItems(String catId, List<String> supportedTypes) {
		StringBuilder sql = new StringBuilder("SELECT * FROM sub_cat_story_entity WHERE catId = ? AND type IN (");
		// With three supported types the SQL ends "IN (?,?,?) ORDER BY autoId ASC";
		// StoryEntityQuery binds catId to 1 and the types to 2 through 4.
		StringUtil.appendPlaceholders(sql, supportedTypes.size());
		sql.append(") ORDER BY autoId ASC");
		return FlowUtil.createFlow(db, false, new String[] {"sub_cat_story_entity"},
				new StoryEntityQuery(1, sql.toString(), catId, supportedTypes));
	}

	/** DELETE FROM sub_cat_story_entity where catId=:catId */
	@Override
	public Object deleteItems(String catId, Continuation<? super Unit> continuation) {
		// false requests a writable connection and true a transaction, the same flags insertAll
		// uses.
		return DBUtil.performSuspending(db, false, true, connection -> {
			SQLiteStatement stmt = connection.prepare("DELETE FROM sub_cat_story_entity where catId=?");
			try {
				stmt.bindText(1, catId);
				stmt.step();
				return Unit.INSTANCE;
			} finally {
				// The statement closes after the step has run, and also when binding or stepping
				// throws.
				stmt.close();
			}
		}, continuation);
	}

	/** Inserts with REPLACE on conflict (the helper's kind 4 statement). */
	@Override
	@SuppressWarnings("unchecked")
	public Object insertAll(List<SubCatStoryEntity> items, Continuation<? super Unit> continuation) {
		return DBUtil.performSuspending(db, false, true, connection -> {
			statementHelper.insert(connection, items);
			return Unit.INSTANCE;
		}, continuation);
	}

	/** The interface's delete-then-insert, run in one transaction. */
	@Override
	@SuppressWarnings("unchecked")
	public Object insertItems(String catId, List<SubCatStoryEntity> items, Continuation<? super Unit> continuation) {
		// The default implementation runs while the transaction opened here is active, so a
		// failure after its delete leaves the old rows in place.
		return DBUtil.performInTransactionSuspending(db, transaction -> DbWriter.DefaultImpls.insertItems(
				this, catId, items, (Continuation<? super Unit>) transaction), continuation);
	}
}
