/*
 * Immutable record of a named trigger and its times, checked on every construction. Changes are
 * made by building a copy through the with methods, which rerun the same checks.
 */
package app.analytics6;

import com.google.android.gms.common.internal.Preconditions;

public final class TriggerRecord {
    public final String name;
    public final String origin;
    public final long creationTime;
    public final long lastEventTime;
    public final long timeToLive;
    public final long triggerTime;
    public final long timeoutDuration;
    public final Long triggeredTime;
    public final Long timedOutTime;
    public final Long expiredTime;
    public final Boolean active;

    /**
     * Short form: only the trigger time is given, the other four long fields default to 0 and the
     * four boxed fields to null.
     */
    public TriggerRecord(long triggerTime, String name, String origin) {
        this(name, origin, 0L, 0L, 0L, triggerTime, 0L, null, null, null, null);
    }

    public TriggerRecord(String name, String origin, long creationTime, long lastEventTime, long timeToLive, long triggerTime, long timeoutDuration, Long triggeredTime, Long timedOutTime, Long expiredTime, Boolean active) {
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotEmpty(origin);
        // Only four of the five long fields are checked: these must be zero or more, while
        // triggerTime may be negative.
        Preconditions.checkArgument(creationTime >= 0);
        Preconditions.checkArgument(lastEventTime >= 0);
        Preconditions.checkArgument(timeToLive >= 0);
        Preconditions.checkArgument(timeoutDuration >= 0);
        this.name = name;
        this.origin = origin;
        this.creationTime = creationTime;
        this.lastEventTime = lastEventTime;
        this.timeToLive = timeToLive;
        this.triggerTime = triggerTime;
        this.timeoutDuration = timeoutDuration;
        this.triggeredTime = triggeredTime;
        this.timedOutTime = timedOutTime;
        this.expiredTime = expiredTime;
        this.active = active;
    }

    /**
     * Copy that differs only in triggerTime.
     */
    public final TriggerRecord withTriggerTime(long newTriggerTime) {
        return new TriggerRecord(this.name, this.origin, this.creationTime, this.lastEventTime, this.timeToLive, newTriggerTime, this.timeoutDuration, this.triggeredTime, this.timedOutTime, this.expiredTime, this.active);
    }

    /**
     * Replaces the timed-out time, the expired time and the active flag, keeping triggeredTime.
     * For example, (5L, null, false) gives timedOutTime 5, expiredTime null and active null, so
     * after this call active is null or TRUE.
     */
    public final TriggerRecord withLifetimeStatus(Long newTimedOutTime, Long newExpiredTime, Boolean newActive) {
        // A false flag is stored as null.
        Boolean activeOrNull = (newActive == null || newActive.booleanValue()) ? newActive : null;
        return new TriggerRecord(this.name, this.origin, this.creationTime, this.lastEventTime, this.timeToLive, this.triggerTime, this.timeoutDuration, this.triggeredTime, newTimedOutTime, newExpiredTime, activeOrNull);
    }
}
