/*
 * Builds one of eight different objects on demand, chosen by the kind number fixed at
 * construction. Each call to get reads the three providers in order, casts their values to the
 * types the chosen constructor needs, and returns a newly constructed object, so this class caches
 * nothing. The providers must be supplied in the positional order each kind expects. A mismatch
 * shows up only as a ClassCastException when get runs, not when the factory is built.
 */
package app.bottomsheet;

import kotlinx.coroutines.CoroutineDispatcher;

import com.valbeto.libraries.newscommonmodels.persistentwidget.data.PersistentWidgetLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.feed.data.VideoFeedSync;
import app.video.state.MarkVideoViewed;
import app.prefs.PreferenceReader;
import app.prefs.UpdateQuestionsUseCase;
import app.collections.ContentFeedbackRepository;
import app.subscription.SubscriptionPrefs;
import app.subscription2.SubscriptionRepository;
import app.subscription4.CreateOrderUseCase;
import app.subscription6.SubscriptionStatusDao;
import app.subscription6.SubscriptionConfigDao;
import subscription.mapper.SubscriptionStatusRepository;
import ftue.FtueSharedPreferences;
import ftue.FtueManager;
import app.zalnotix.FtueSessionProps;
import app.bottomsheet.cache.BottomSheetDaoHolder;
import app.prefs.listeners.UserAccountPrefs;
import app.base.AppInfo2;
import rewards2.RewardPreferences;
import app.feedback.FeedbackDataSource;
import app.rewards.RewardsActionDataSource;
import app.widget.WidgetLocalDataSource;
import app.readstory.ReadStoryDataSource;
import app.subscription7.SubscriptionTelemetry;

public final class BottomSheetServiceFactory implements Factory {
	/**
	 * Selects the branch in get. Values 0 through 6 pick a specific product, and every other
	 * value, including negatives, falls through to the FtueManager branch.
	 */
	public final int kind;
	/**
	 * The three providers are positional: each branch casts firstDependency, secondDependency and
	 * thirdDependency to its own first, second and third constructor argument types.
	 */
	public final Provider firstDependency;
	public final Provider secondDependency;
	public final Provider thirdDependency;

	/**
	 * Stores the providers without calling them, so no dependency is resolved until get runs. n
	 * becomes the final kind and cannot change afterwards.
	 */
	public BottomSheetServiceFactory(Provider provider, Provider repository, Provider provider3, int n) {
		this.kind = n;
		this.firstDependency = provider;
		this.secondDependency = repository;
		this.thirdDependency = provider3;
	}

	@Override
	public final Object get() {
		// Each branch reads its providers strictly in first, second, third order. For example,
		// kind 3 casts them to a ContentFeedbackRepository, a PreferenceReader and a dispatcher,
		// and passes them in that order to UpdateQuestionsUseCase.
		switch (this.kind) {
			case 0:
			CoroutineDispatcher coroutineDispatcher =
				(CoroutineDispatcher) this.firstDependency.get();
			BottomSheetDaoHolder bottomSheetDaoHolder = (BottomSheetDaoHolder) this.secondDependency.get();
			UserAccountPrefs userAccountPrefs = (UserAccountPrefs) this.thirdDependency.get();
			return new BottomSheetLocalStore(coroutineDispatcher, bottomSheetDaoHolder, userAccountPrefs);
			case 1:
			FeedbackDataSource feedbackDataSource =
				(FeedbackDataSource) this.firstDependency.get();
			AppInfo2 appInfo2 = (AppInfo2) this.secondDependency.get();
			RewardPreferences rewardPreferences =
				(RewardPreferences) this.thirdDependency.get();
			return new RewardsActionDataSource(feedbackDataSource, appInfo2, rewardPreferences);
			case 2:
			ReadStoryDataSource readStoryDataSource =
				(ReadStoryDataSource) this.firstDependency.get();
			appInfo2 = (AppInfo2) this.secondDependency.get();
			CoroutineDispatcher coroutineDispatcher2 =
				(CoroutineDispatcher) this.thirdDependency.get();
			return new WidgetLocalDataSource(readStoryDataSource, appInfo2, coroutineDispatcher2);
			case 3:
			ContentFeedbackRepository contentFeedbackRepository =
				(ContentFeedbackRepository) this.firstDependency.get();
			PreferenceReader preferenceReader = (PreferenceReader) this.secondDependency.get();
			coroutineDispatcher2 =
				(CoroutineDispatcher) this.thirdDependency.get();
			return new UpdateQuestionsUseCase(contentFeedbackRepository, preferenceReader, coroutineDispatcher2);
			case 4:
			VideoFeedSync videoFeedSync =
				(VideoFeedSync) this.firstDependency.get();
			PersistentWidgetLocalRepository persistentWidgetLocalRepository =
				(PersistentWidgetLocalRepository) this.secondDependency.get();
			coroutineDispatcher2 =
				(CoroutineDispatcher) this.thirdDependency.get();
			return new MarkVideoViewed(videoFeedSync, persistentWidgetLocalRepository, coroutineDispatcher2);
			// Kind 5, like kind 1, takes no dispatcher; its providers supply two DAOs and the
			// subscription preferences.
			case 5:
			SubscriptionStatusDao subscriptionStatusDao = (SubscriptionStatusDao) this.firstDependency
				.get();
			SubscriptionConfigDao subscriptionConfigDao = (SubscriptionConfigDao) this.secondDependency
				.get();
			SubscriptionPrefs subscriptionPrefs = (SubscriptionPrefs) this.thirdDependency.get();
			return new SubscriptionRepository(subscriptionStatusDao, subscriptionConfigDao,
					subscriptionPrefs);
			case 6 :
			SubscriptionStatusRepository subscriptionStatusRepository =
				(SubscriptionStatusRepository) this.firstDependency.get();
			SubscriptionTelemetry subscriptionTelemetry =
				(SubscriptionTelemetry) this.secondDependency.get();
			CoroutineDispatcher coroutineDispatcher3 =
				(CoroutineDispatcher) this.thirdDependency.get();
			return new CreateOrderUseCase(subscriptionStatusRepository, subscriptionTelemetry,
					coroutineDispatcher3);
			// Reached for kind 7 and for any value outside 0 to 6, so an unexpected kind builds an
			// FtueManager rather than throwing.
			default :
			FtueSharedPreferences repository4 = (FtueSharedPreferences) this.firstDependency.get();
			FtueSessionProps ftueSessionProps = (FtueSessionProps) this.secondDependency.get();
			coroutineDispatcher3 = (CoroutineDispatcher) this.thirdDependency.get();
			return new FtueManager(repository4, ftueSessionProps, coroutineDispatcher3);
		}
	}
}
