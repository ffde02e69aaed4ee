/*
 * Produces an integer that moves from a start value towards an end value over time, in one of
 * three modes chosen by the factory methods: linear, ease-in-out over a fixed duration, or flick.
 * Flick slows from a start speed at a fixed rate and is clamped at the end value. start stamps the
 * clock, and currentValue computes the value for the elapsed time and stores it in lastValue,
 * which isFinished compares with the end. stop(t) freezes elapsed at t; after that, startTime acts
 * as an offset subtracted from both time and duration.
 */
package unnamed;

public final class Tween {
    /**
     * 0 is linear, 1 is eased and 2 is flick; any value other than 1 or 2 behaves as linear.
     */
    private int mode;
    private int startValue;
    private int endValue;
    private int duration;
    private long startTime;
    private float startSpeed;
    private float deceleration;
    /**
     * Starts at startValue for the duration tweens and at 0 for flick, whose constructor leaves it
     * unset.
     */
    private int lastValue;
    /**
     * -1 while running; otherwise elapsed() returns this fixed time.
     */
    private long stopTime = -1L;

    private Tween(int startValue, int endValue, int duration) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.duration = duration;
        this.lastValue = startValue;
    }

    private Tween(int startValue, float startSpeed, float deceleration) {
        this.startValue = startValue;
        this.startSpeed = startSpeed;
        this.deceleration = deceleration;
        // The duration is the time the speed takes to fall to zero: a speed of 0.8 with
        // deceleration 0.0004 gives 2000 ms.
        this.duration = (int) (Math.abs(startSpeed) / deceleration);
    }

    public static Tween createLinear(int startValue, int endValue, int duration) {
        Tween tween;
        (tween = new Tween(startValue, endValue, duration)).mode = 0;
        return tween;
    }

    public static Tween createEased(int startValue, int endValue, int duration) {
        Tween tween;
        (tween = new Tween(startValue, endValue, duration)).mode = 1;
        return tween;
    }

    public static Tween createFlick(int startValue, int endValue, float startSpeed, float unused) {
        // fixed deceleration per millisecond
        Tween tween;
        (tween = new Tween(startValue, startSpeed, 0.0004F)).endValue = endValue;
        tween.mode = 2;
        return tween;
    }

    public final void start() {
        this.startTime = System.currentTimeMillis();
    }

    public final long elapsed() {
        if (this.stopTime < 0L) {
            return System.currentTimeMillis() - this.startTime;
        }
        return this.stopTime;
    }

    public final void stop(long stopTime) {
        this.stopTime = stopTime;
        // Resetting lastValue when it equals the end keeps isFinished from reporting completion as
        // soon as the tween is stopped.
        if (this.lastValue == this.endValue) {
            this.lastValue = this.startValue;
        }
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Done once elapsed passes the duration or the last computed value has reached the end, and
     * the same test applies whether or not the tween is stopped. Because it reads lastValue, it
     * sees the end only after currentValue has produced it.
     */
    public final boolean isFinished() {
        if (this.stopTime < 0L) {
            if (this.elapsed() <= this.duration && this.endValue != this.lastValue) {
                return false;
            }
            return true;
        }
        if (this.elapsed() <= this.duration && this.endValue != this.lastValue) {
            return false;
        }
        return true;
    }

    public final int currentValue() {
        // While stopped, a frozen time earlier than the startTime offset holds the start value.
        if (this.stopTime > -1L && this.startTime > this.elapsed()) {
            return this.startValue;
        }
        switch (this.mode) {
            case 1:
                // Finished duration tweens snap to endValue, while flick relies on its own clamp
                // instead.
                this.lastValue = this.isFinished() ? this.endValue : this.easeInOut();
                break;
            case 2:
                this.lastValue = this.flickValue();
                break;
            default:
                this.lastValue = this.isFinished() ? this.endValue : this.linearValue();
                break;
        }
        return this.lastValue;
    }

    // accelerates over the first half of the duration and decelerates over the second
    private int easeInOut() {
        float total = this.duration;
        // Elapsed time is cut to whole milliseconds before the float arithmetic.
        float time = (int) this.elapsed();
        if (this.stopTime > -1L) {
            time -= (float) this.startTime;
            total -= (float) this.startTime;
        }
        float clamped = Math.min(time, total);
        int distance = Math.abs(this.endValue - this.startValue);
        float half = total / 2.0F;
        // With a = distance / half², the value covers half the distance by the midpoint: for 0 to
        // 100 over 1000 ms, half is 500, a is 0.0004, and t = 500 gives 0.0004 × 250000 / 2 = 50.
        float acceleration = distance / (half * half);
        if (this.startValue < this.endValue) {
            if (clamped > half) {
                // The second half uses a(-h² + 2ht - t²/2), which reaches the full distance at t =
                // total: with the numbers above, 0.0004 × (-250000 + 1000000 - 500000) = 100.
                return this.startValue + (int) (acceleration * (-half * half + 2.0F * half * clamped - clamped * clamped / 2.0F));
            }
            return this.startValue + (int) (acceleration * clamped * clamped / 2.0F);
        }
        // A decreasing tween mirrors the same curve from the end using the remaining time, so at
        // time 0 it gives endValue + distance, which is startValue.
        float remaining;
        if ((remaining = total - clamped) > half) {
            return this.endValue + (int) (acceleration * (-half * half + 2.0F * half * remaining - remaining * remaining / 2.0F));
        }
        return this.endValue + (int) (acceleration * remaining * remaining / 2.0F);
    }

    private int flickValue() {
        int time = (int) this.elapsed();
        // Distance is v·t - d·t²/2: a speed of 0.8 and deceleration of 0.0004 at t = 1000 give 800
        // - 200 = 600.
        int offset = (int) (Math.abs(this.startSpeed) * time - this.deceleration * ((float) time * time / 2.0F));
        // Only the speed's magnitude is used above, and its sign then sets the direction.
        if (this.startSpeed < 0.0F) {
            offset *= -1;
        }
        int value = offset + this.startValue;
        // The clamp side is chosen by where endValue lies relative to startValue, so the value
        // never passes endValue.
        return this.endValue > this.startValue ? Math.min(value, this.endValue) : Math.max(value, this.endValue);
    }

    private int linearValue() {
        float total = this.duration;
        float time = (int) this.elapsed();
        if (this.stopTime > -1L) {
            time -= (float) this.startTime;
            total -= (float) this.startTime;
        }
        int distance = this.endValue - this.startValue;
        // For example, 0 to 200 over 1000 ms at 250 ms gives 0 + 0.25 × 200 = 50; the clamp holds
        // any overshoot past the duration at endValue.
        int value = (int) (this.startValue + time / total * distance);
        return this.endValue < this.startValue ? Math.max(this.endValue, value) : Math.min(this.endValue, value);
    }
}
