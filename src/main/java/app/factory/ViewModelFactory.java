/*
 * Builds one of twenty kinds of object on request, picked by the kind number. The kinds are plain
 * constructions, objects with preset defaults, a config read from a feature flag, and a builder
 * set from the MEDIUM network timeout. Every get constructs a new object, except kinds 5 and 16 to
 * 18, which obtain existing instances from shared holders or static accessors. Kinds 16 to 18 pass
 * that instance through a non-null check first.
 */
package app.factory;

import app.ads2.AdEventTracker;
import app.annotation.NetworkTimeout;
import app.core.CoreService;
import app.database.queries.ChuckerConfig;
import app.features2.FeatureResolver;
import ftue.FtueSessionProps;
import app.quatavio.QuataVioEvaluator;
import app.newsfeed.NewsFeedAppSessionProps;
import app.prefs.PreferenceReader;
import app.remoteconfig.TestConfigKey;
import app.state.BooleanState;
import app.state.FloatState;
import app.tabularchart.TabularChartWidgetProps;
import app.ui.actions.UiActions;
import app.video.state.CacheConfig;
import bookmark.viewmodel.BookmarkViewModel;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import dagger.internal.Factory;
import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import kotlinx.coroutines.flow.StateFlowKt;
import aldatro.SharedHelpers;
import aldatro.TechLogger;

public final class ViewModelFactory implements Factory
{
	public final int kind;
	/**
	 * kind is fixed here; any value outside 0 to 18 makes get return an AdEventTracker.
	 */
	public ViewModelFactory(int i) {
		this.kind = i;
	}

	@Override
	public final Object get() {
		switch(kind)
		{
			case 0:
				return new QrScannerViewModel();
			case 1 : {
				CopyOnWriteArrayList resolvers = FeatureResolver.resolvers;
				// Resolves the flag on each get, so a ChuckerConfig reflects its value at that
				// moment; the cast throws if the resolver yields something other than a Boolean.
				boolean fileDownloaderChuckerTest = ((Boolean) FeatureResolver.resolve(TestConfigKey.fileDownloaderChuckerTest)).booleanValue();
				return new ChuckerConfig(fileDownloaderChuckerTest);
			}
			case 2:
				return new QuataVioEvaluator();
			case 3:
				return new UiActions();
			case 4:
				return new TechLogger();
			case 5: {
				// Takes the TechLogger from the shared helper rather than building one, unlike
				// kind 4, which returns a new TechLogger each call.
				TechLogger techLogger = (TechLogger) SharedHelpers.helper.get();
				return new BookmarkViewModel(techLogger);
			}
			case 6 :
				return new RemoteConfig();
			case 7:
				return new PreferenceReader();
			case 8:
				return new CacheConfig();
			case 9:
				FtueSessionProps ftueSessionProps = new FtueSessionProps();
				// Starts shownItems as an empty, insertion-ordered set.
				ftueSessionProps.shownItems = new LinkedHashSet<>();
				return ftueSessionProps;
			case 10:
				return new NewsFeedAppSessionProps();
			case 11:
				TabularChartWidgetProps widgetProps = new TabularChartWidgetProps();
				// Sets the title to an empty string and items to an empty insertion-ordered set,
				// so both start non-null.
				widgetProps.title = "";
				widgetProps.items = new LinkedHashSet<>();
				return widgetProps;
			case 12:
				FloatState floatState = new FloatState();
				// The fallback and the flow's initial value both start at 1.0f, so they agree
				// before any update.
				floatState.fallback = 1.0f;
				floatState.valueFlow = StateFlowKt.MutableStateFlow(Float.valueOf(1.0f));
				return floatState;
			case 13:
				BooleanState booleanState = new BooleanState();
				booleanState.flow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
				return booleanState;
			case 14:
				return new CoreService();
			case 15:
				Yi.A_2 httpClientBuilder = new Yi.A_2();
				// The same MEDIUM seconds value goes to both builder calls and to the y field,
				// each with TimeUnit.SECONDS, so changing the level changes all three together.
				NetworkTimeout requestTimeout = NetworkTimeout.MEDIUM;
				long j = requestTimeout.seconds;
				TimeUnit requestUnit = TimeUnit.SECONDS;
				httpClientBuilder.c(j, requestUnit);
				long j2 = requestTimeout.seconds;
				TimeUnit headerUnit = requestUnit;
				httpClientBuilder.y = Zi.i_2.b("timeout", j2, headerUnit);
				httpClientBuilder.b(j2, headerUnit);
				return new Yi.B_2(httpClientBuilder);
			case 16:
				jg.a_2 e = jg.a_2.e();
				// Dagger's check throws NullPointerException with this message if the accessor
				// returns null.
				dagger.internal.Preconditions.checkNotNull(e,"Cannot return null from a non-@Nullable @Provides method");
				return e;
			case 17: {
				RemoteConfigManager remoteConfigManager =
						RemoteConfigManager.getInstance();
				dagger.internal.Preconditions.checkNotNull(remoteConfigManager, "Cannot return null from a non-@Nullable @Provides method");
				return remoteConfigManager;
			}
			case 18: {
				SessionManager sessionManager =
						SessionManager.getInstance();
				dagger.internal.Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable @Provides method");
				return sessionManager;
			}
			default :
				return new AdEventTracker();
		}
	}

	/**
	 * The outer argument is ignored; only kind is stored.
	 */
	public ViewModelFactory(Object outer, int i) {
		this.kind = i;
	}

}
