package com.wc.mobile.widget.xinput

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.wc.mobile.widget.R
import kotlin.math.PI
import kotlin.math.sin

/**
 * 录音音量波形
 *
 * A middle line with a wave across it whose height follows the last volume set, from 0 up to
 * maxVolume (100 unless set in the layout).
 */
class AudioLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var middleLineColor = Color.BLACK
    private var middleLineHeight = 4f
    private var voiceLineColor = Color.BLACK
    private var maxVolume = 100f
    private var lineSpeed = 90L

    @Volatile
    private var volume = 0f

    // Advances with every frame, so the wave moves along the line.
    private var phase = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.voiceView, defStyleAttr, 0).apply {
            middleLineColor = getColor(R.styleable.voiceView_middleLine, middleLineColor)
            middleLineHeight = getDimension(R.styleable.voiceView_middleLineHeight, middleLineHeight)
            voiceLineColor = getColor(R.styleable.voiceView_voiceLine, voiceLineColor)
            maxVolume = getInt(R.styleable.voiceView_maxVolume, maxVolume.toInt()).toFloat()
            lineSpeed = getInt(R.styleable.voiceView_lineSpeed, lineSpeed.toInt()).toLong()
        }.recycle()
    }

    /**
     * Sets the volume the wave shows. It may be called from any thread.
     */
    fun setVolume(volume: Float) {
        this.volume = volume.coerceIn(0f, maxVolume)
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val middle = height / 2f

        paint.style = Paint.Style.FILL
        paint.color = middleLineColor
        canvas.drawRect(0f, middle - middleLineHeight / 2, width.toFloat(), middle + middleLineHeight / 2, paint)

        val amplitude = (height - middleLineHeight) / 2 * (volume / maxVolume)
        if (amplitude <= 0f || width == 0) return

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2f
        paint.color = voiceLineColor
        // Three waves of falling height; each fades to the middle line at both ends.
        for (i in 0 until 3) {
            val waveAmplitude = amplitude * (1f - i * 0.3f)
            path.reset()
            for (x in 0..width step 2) {
                val t = x.toFloat() / width
                val edge = sin(PI * t).toFloat()
                val y = middle + waveAmplitude * edge * sin(2 * PI * (2 * t) + phase + i).toFloat()
                if (x == 0) path.moveTo(x.toFloat(), y) else path.lineTo(x.toFloat(), y)
            }
            canvas.drawPath(path, paint)
        }
        phase += 0.5f
        postInvalidateDelayed(lineSpeed)
    }
}
