/*
 * Builds a vibration pattern once from the constructor settings and plays it. The init block fills
 * the pattern either with sine-shaped lengths alternating with pauses, or with repeated amplitude
 * and pause pairs. start either repeats the pattern continuously through the vibrator, or, when
 * repeatDelay is nonzero, replays it from a coroutine on a timer. stop cancels both the vibrator
 * and the coroutine.
 */
package app.media

import android.content.Context
import android.os.Vibrator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.sin

class VibratorManager(context: Context, amplitude : Long, val pauseDuration : Long, vibrationType : VibrationType, steps : Int, var repeatDelay : Long){
    enum class VibrationType(val code : Int) { EVEN(0), VARYING(1), ; companion object {
        val byCode = values().associateBy { it.code }
        /**
         * Returns null for a code with no matching type.
         */
        fun fromInt(code: Int) = byCode[code]
    } }
    private val vibrator : Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    var isVibrating : Boolean = false
    var timerJob: Job? = null
    var pattern : LongArray = LongArray(0)
    var scope = CoroutineScope(Dispatchers.Default)

    init {
        when(vibrationType){
            // sine-shaped vibration lengths alternating with pauses, last two entries dropped
            VibrationType.VARYING -> pattern = (0..359).mapIndexed { index, degree ->
                val sine = sin(Math.toRadians(degree.toDouble()))
                // The index equals the degree, so even degrees give vibration lengths. At
                // amplitude 100, degree 0 gives 40 and degree 90 gives 140, while odd degrees give
                // pauseDuration.
                if (index % 2 == 0) (abs(sine) * amplitude + 40).toLong() else pauseDuration
            }.toLongArray().let { it.copyOfRange(0, it.lastIndex - 1) }
            // With steps 2, amplitude 300 and pauseDuration 200, the pattern is [300, 200, 300,
            // 200].
            VibrationType.EVEN  -> { for (i in 1..steps) { pattern = pattern.plus(amplitude).plus(pauseDuration) } }
        }
    }

    fun stop(){
        vibrator.cancel()
        timerJob?.cancel()
        isVibrating = false
        // The cancelled scope is replaced, so a later timed start launches on a fresh one.
        scope.cancel()
        scope = CoroutineScope(Dispatchers.Default)
    }

    fun startTimedVibration(firstTimerStep: Long, loopTimerStep: Long){
        timerJob = scope.launch {
            delay(50)
            // firstTimerStep only separates the first two plays. After that the inner loop replays
            // every loopTimerStep until the job is cancelled.
            while(timerJob!!.isActive){
                isVibrating = true
                vibrator.vibrate(pattern, -1)
                delay(firstTimerStep)
                while(timerJob!!.isActive){
                    vibrator.vibrate(pattern, -1)
                    delay(loopTimerStep)
                }
            }
        }
    }

    fun start(){
        isVibrating = true
        if(repeatDelay != 0L) return startTimedVibration(repeatDelay, repeatDelay)
        // Repeat index 0 makes the vibrator loop the whole pattern until cancel is called in stop.
        vibrator.vibrate(pattern, 0)
    }

    fun toggle(){
        // With pauseDuration 0, toggle always stops and never starts.
        if(isVibrating || pauseDuration == 0L) stop()
        else start()
    }
}
