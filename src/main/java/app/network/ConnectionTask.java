/*
 * Runs one deferred action, picked by an integer kind, as a no-argument Kotlin function that
 * returns Unit. Every kind except 7 removes the listener held in argument from a preference store
 * reached through target, either directly, through a holder field, or through a provider's get()
 * call. Kind 7 instead drives a read loop on a u_2 reader. It then reports two b_2 codes and any
 * IOException to a p_2 connection and passes the reader to g_2.b, on normal and failing exits
 * alike.
 */
package app.network;

import app.prefs.listeners.SharedPrefListener;
import app.prefs.listeners.SharedPrefsStore;
import app.theme.ThemePrefChangeListener;
import app.theme.ThemePrefsHolder;
import app.theme2.ThemePreferences;
import app.theme4.AppThemeLocalDataSource;
import app.userconfig.sync.ConfigPrefListener;
import app.userconfig.sync.UserConfigRepository;
import ftue.FtueManager;
import ftue.FtueSharedPrefObserver;
import app.login3.LoginPrefListener;
import app.login3.LoginPreferences;

import kotlin.Unit;

import fj.b_2;
import fj.p_2;
import fj.u_2;

import Zi.g_2;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

public final class ConnectionTask implements Function0 {

  public final int kind;
  public final Object target;
  /**
   * For the listener kinds this is the listener to remove; for kind 7 it is the p_2 that receives
   * the result codes.
   */
  public final Object argument;

  /**
   * The listener passed here must be the type the chosen branch casts to, for example an
   * OnboardingPrefListener for kinds 0 and 1, or invoke throws ClassCastException.
   */
  public ConnectionTask(Object target, SharedPrefListener listener, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = listener;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        ((OnboardingPreferences) ((OnboardingRepository) this.target).preferences.get()).unregisterListener((OnboardingPrefListener) this.argument);
        return Unit.INSTANCE;
      case 1:
        ((SharedPrefsStore) this.target).unregisterListener((OnboardingPrefListener) this.argument);
        return Unit.INSTANCE;
      case 2:
        ((ThemePreferences) ((ThemePrefsHolder) this.target).themeSharedPreferences.get())
            .unregisterListener((ThemePrefChangeListener) this.argument);
        return Unit.INSTANCE;
      case 3:
        ((UserConfigRepository) this.target)
            .configPrefs.unregisterListener((ConfigPrefListener) this.argument);
        return Unit.INSTANCE;
      case 4:
        ((UserConfigRepository) this.target)
            .configPrefs.unregisterListener((ConfigPrefListener) this.argument);
        return Unit.INSTANCE;
      case 5:
        ((UserConfigRepository) this.target)
            .configPrefs.unregisterListener((ConfigPrefListener) this.argument);
        return Unit.INSTANCE;
      case 6:
        ((UserConfigRepository) this.target)
            .configPrefs.unregisterListener((ConfigPrefListener) this.argument);
        return Unit.INSTANCE;
      case 7:
        p_2 connection = (p_2) this.argument;
        u_2 reader = (u_2) this.target;
        // Both codes start as INTERNAL_ERROR, and that is what gets reported, with a null
        // exception, when a throwable other than IOException escapes the reads.
        b_2 connectionErrorCode = b_2.INTERNAL_ERROR;
        b_2 streamErrorCode = b_2.INTERNAL_ERROR;
        IOException errorException = null;
        try {
          try {
            // The first read, flagged true, must succeed; a false result raises an IOException
            // that the catch below turns into PROTOCOL_ERROR.
            if (!reader.b(true, this)) {
              throw new IOException("Required SETTINGS preface not received");
            }
            // Keeps calling reader.b with the flag false until it returns false; the loop body is
            // empty because each call does the work.
            do {
            } while (reader.b(false, this));
            connectionErrorCode = b_2.NO_ERROR;
            streamErrorCode = b_2.CANCEL;
          } catch (IOException e) {
            // Any IOException, including the missing-preface one above, is kept and reported with
            // PROTOCOL_ERROR for both codes instead of propagating.
            errorException = e;
            connectionErrorCode = b_2.PROTOCOL_ERROR;
            streamErrorCode = b_2.PROTOCOL_ERROR;
          }
        } catch (Throwable t) {
          // Same report and reader hand-off as the normal path, so connection.b and g_2.b run
          // before the throwable is rethrown.
          connection.b(connectionErrorCode, streamErrorCode, errorException);
          g_2.b(reader);
          throw t;
        }
        connection.b(connectionErrorCode, streamErrorCode, errorException);
        g_2.b(reader);
        return Unit.INSTANCE;
      case 8:
        ((SharedPrefsStore) this.target).unregisterListener((FtueSharedPrefObserver) this.argument);
        return Unit.INSTANCE;
      case 9:
        ((FtueManager) this.target)
            .ftueSharedPreferences.unregisterListener((FtueSharedPrefObserver) this.argument);
        return Unit.INSTANCE;
      case 10:
        ((FtueManager) this.target)
            .ftueSharedPreferences.unregisterListener((FtueSharedPrefObserver) this.argument);
        return Unit.INSTANCE;
      case 11:
        ((SharedPrefsStore) this.target).unregisterListener((FtueSharedPrefObserver) this.argument);
        return Unit.INSTANCE;
      case 12:
        ((SharedPrefsStore) this.target).unregisterListener((FtueSharedPrefObserver) this.argument);
        return Unit.INSTANCE;
      case 13:
        ((FtueManager) this.target)
            .ftueSharedPreferences.unregisterListener((FtueSharedPrefObserver) this.argument);
        return Unit.INSTANCE;
      case 14:
        ((LoginPreferences)
                ((com.valbeto.libraries.core.login.LoginLocalDataSource) this.target)
                    .loginPreferences.get())
            .unregisterListener((LoginPrefListener) this.argument);
        return Unit.INSTANCE;
      case 15:
        ((LoginPreferences)
                ((com.valbeto.libraries.core.login.LoginLocalDataSource) this.target)
                    .loginPreferences.get())
            .unregisterListener((LoginPrefListener) this.argument);
        return Unit.INSTANCE;
      case 16:
        ((ThemePreferences) ((AppThemeLocalDataSource) this.target).appThemeSharedPreferences.get())
            .unregisterListener((ThemePrefChangeListener) this.argument);
        return Unit.INSTANCE;
      // Also taken for any kind above 16 or below 0, which then removes a ThemePrefChangeListener
      // from a SharedPrefsStore target.
      default:
        ((SharedPrefsStore) this.target).unregisterListener((ThemePrefChangeListener) this.argument);
        return Unit.INSTANCE;
    }
  }

  /**
   * In the kind 7 constructor the roles differ: argument holds the connection and target holds the
   * reader.
   */
  public ConnectionTask(p_2 connection, u_2 reader) {
    this.kind = 7;
    this.argument = connection;
    this.target = reader;
  }
}
