/*
 * Lays out two words as a small crossword in which they cross at a shared letter, then animates
 * the answer outward from that crossing. setWords finds the first common letter and stores its
 * indices in matchRow and matchCol. It then rebuilds the child views: one TextView per letter,
 * with the shared letter in a loading-style cell under the id idItem04. onMeasure and onLayout
 * place the children on a fixed grid of four cells by four. showAnswer and animateAnswer only work
 * after setWords has found a match, because both look up the idItem04 cell.
 */
package com.b.w.mobile.ui.crossword

import animations.createPulseAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.TextView
import app.effects.LoadingDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.LogHolder
import naming.ResourceName
import strings.StringDecoder
import kotlin.math.abs

class MatchGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * showAnswer calls this callback once, after every ring animation has been started and a
     * further delay has passed.
     */
    interface AnimEndListener {
        fun onAnimEnd()
    }
    
    private var listener: AnimEndListener? = null
    /**
     * setWords never clears this value, so a pair of words with no common letter leaves the
     * previous letter in place.
     */
    var matchedLetter: String = ""
        private set
    /**
     * These hold the index of the shared letter in word0 (row) and in word1 (column), or -1 when
     * there is no match; both layout and showAnswer compute positions from them.
     */
    private var matchRow: Int = -1
    private var matchCol: Int = -1
    
    fun setOnAnswerRightAnimEndListener(onAnswerRightAnimEndListener: AnimEndListener) {
        listener = onAnswerRightAnimEndListener
    }
    
    /**
     * The cell is measured at exactly cellSize on both axes as soon as it is built, so it already
     * has a size when onLayout places it.
     */
    fun createLetterView(textStr: String): TextView {
        return TextView(
            context
        ).apply {
            gravity = Gravity.CENTER
            text = textStr
            includeFontPadding = false
            setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(com.app.mobile.ui.core.R.dimen.cellTextSize)
            )
            background = resources.getDrawable(R.drawable.drawableItem09, null)
            
            clipToPadding = false
            clipChildren = false
            
            gravity = Gravity.CENTER
            measure(
                MeasureSpec.makeMeasureSpec(cellSize.toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(cellSize.toInt(), MeasureSpec.EXACTLY)
            )
        }
        
    }
    
    /**
     * No text is set here, and the drawable is started right away, so the shared cell keeps
     * animating until showAnswer replaces its background and fills in the letter.
     */
    fun createAnimatedLetterView(): TextView {
        val textView = TextView(context)
        val progressDrawable = LoadingDrawable()
        textView.apply {
            background = progressDrawable
            progressDrawable.start()
            includeFontPadding = false
            setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            
            clipToPadding = false
            clipChildren = false
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(com.app.mobile.ui.core.R.dimen.cellTextSize)
            )
            gravity = Gravity.CENTER
            measure(
                MeasureSpec.makeMeasureSpec(cellSize.toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(cellSize.toInt(), MeasureSpec.EXACTLY)
            )
        }
        return textView
    }
    
    /**
     * Both values are read from resources on every access, and they drive cell creation, measuring
     * and layout alike.
     */
    val gap: Float
        get() = resources.getDimension(com.app.mobile.ui.core.R.dimen.cellGap)
    val cellSize: Float
        get() = resources.getDimension(com.app.mobile.ui.core.R.dimen.cellSize)
    
    /**
     * This fills the shared cell with the answer, then starts a coroutine in the caller's scope
     * that highlights the cells in rings spreading outward from the crossing.
     */
    fun showAnswer(answer: String, scope: CoroutineScope) {
        val center = findViewById<TextView>(R.id.idItem04)!!
        center.background = resources.getDrawable(R.drawable.drawableAnswer, null)
        center.text = answer
        
        // This takes the largest distance from the crossing to a grid edge. For example, with
        // matchCol 1 and matchRow 2 the list is 1, 2, 2, 1, so the rings run from 0 to 2.
        val maxDistance = listOf(
            matchCol - 0,
            abs(matchCol - 3),
            matchRow - 0,
            abs(matchRow - 3)
        ).sortedDescending()[0]
        
        scope.launch {
            // Each ring starts 150 ms after the previous one, and the animations within a ring run
            // at the same time.
            for (ring in 0..maxDistance) {
                val letters = mutableListOf<View>()
                if (ring == 0) {
                    letters.add(findViewById(R.id.idItem04)!!)
                } else {
                    // A view is added only when the lookup for that index finds one, so an index
                    // beyond the grid edges is simply skipped.
                    var id = resources.getIdentifier(ResourceName.of("", matchRow - ring), StringDecoder.decode("", ""), context.packageName)
                    findViewById<View>(id)?.let { letters.add(it) }
                    id = resources.getIdentifier(ResourceName.of("", matchRow + ring), StringDecoder.decode("", ""), context.packageName)
                    findViewById<View>(id)?.let { letters.add(it) }
                    id = resources.getIdentifier(ResourceName.of("", matchCol - ring), StringDecoder.decode("", ""), context.packageName)
                    findViewById<View>(id)?.let { letters.add(it) }
                    id = resources.getIdentifier(ResourceName.of("", matchCol + ring), StringDecoder.decode("", ""), context.packageName)
                    findViewById<View>(id)?.let { letters.add(it) }
                }
                for (v in letters) {
                    v.background = resources.getDrawable(R.drawable.drawableAnswer, null)
                    // Each view gets its own animator that scales it from 1 to 1.2 and back to 1
                    // over 300 ms.
                    val scaleAnim = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                        duration = 300
                        interpolator = BounceInterpolator()
                        addUpdateListener {
                            v.scaleX = animatedValue as Float
                            v.scaleY = animatedValue as Float
                        }
                    }
                    scaleAnim.start()
                }
                delay(150)
            }
            
            // Notify the listener on the caller's scope once the rings have played
            scope.launch {
                // This starts only after the ring loop has finished. For example, with a
                // maxDistance of 3 the listener fires 600 ms after the last ring began.
                delay(300L * (maxDistance - 1))
                listener?.onAnimEnd()
            }
        }
    }
    
    /**
     * The !! throws unless setWords has already added the shared cell.
     */
    fun animateAnswer() {
        val pulseAnim = createPulseAnimator(
            findViewById<View>(R.id.idItem04)!!
        )
        pulseAnim.start()
    }
    
    /**
     * Any children left from the previous pair are removed first. On return, the shared letter's
     * cell and the other letters of both words have been added.
     */
    fun setWords(word0: String, word1: String) {
        removeAllViews()
        
        // ищем общую букву
        matchRow = -1
        matchCol = -1
        
        var foundMatch = false
        // Only the first match counts: the outer scan stops looking once matchRow is set, and
        // foundMatch blocks any later j in the same pass.
        for (i in word0.indices) {
            if (matchRow < 0) {
                for (j in word1.indices) {
                    if (word0[i] == word1[j] && !foundMatch) {
                        foundMatch = true
                        matchedLetter = word0[i].toString()
                        matchRow = i
                        matchCol = j
                        val textView = createAnimatedLetterView()
                        textView.id = R.id.idItem04
                        LogHolder.Log2.log("${word0[i]}$matchCol$matchRow")
                        addView(textView)
                        val toRemoveView =
                            findViewById<View>(
                                resources.getIdentifier(
                                    ResourceName.of("", j),
                                    StringDecoder.decode("", ""),
                                    context.packageName
                                )
                            )
                        // This removes the word1 cell already created for index j, so the animated
                        // cell stands in its place.
                        removeView(toRemoveView)
                        
                    } else {
                        // word1 letters are created only during the first pass, where i is 0, so
                        // each one is added once.
                        if (i == 0) {
                            val textView = createLetterView(word1[j].toString())
                            textView.id =
                                resources.getIdentifier(
                                    ResourceName.of("", j),
                                    StringDecoder.decode("", ""),
                                    context.packageName
                                )
                            addView(textView)
                            LogHolder.Log2.log("${word1[j]}")
                        }
                    }
                }
            }
            // The word0 letter at the match index is skipped, because the shared cell already
            // shows it.
            if (matchRow != i) {
                val textView = createLetterView(word0[i].toString())
                textView.id = resources.getIdentifier(
                    ResourceName.of("", i),
                    StringDecoder.decode("", ""),
                    context.packageName
                )
                addView(textView)
                LogHolder.Log2.log("${word0[i]}")
            }
            
        }
        
        // A new layout pass is needed so that onLayout positions the rebuilt children at the new
        // matchRow and matchCol.
        requestLayout()
    }
    
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Cells placed along the row at matchRow
        for (i in 0..3) {
            val cell = findViewById<View>(
                resources.getIdentifier(
                    ResourceName.of("", i),
                    StringDecoder.decode("", ""),
                    context.packageName
                )
            )
            if (cell != null) {
                // For example, with a cellSize of 40 px and a gap of 4 px, the cell at index 2
                // spans from 88 to 128.
                val left = i * (cellSize + gap)
                val top = matchRow * (cellSize + gap)
                cell.layout(
                    left.toInt(), top.toInt(),
                    (left + cellSize).toInt(),
                    (top + cellSize).toInt()
                )
            }
        }
        // Cells placed down the column at matchCol
        for (i in 0..3) {
            val cell = findViewById<View>(
                resources.getIdentifier(
                    ResourceName.of("", i),
                    StringDecoder.decode("", ""),
                    context.packageName
                )
            )
            if (cell != null) {
                val left = matchCol * (cellSize + gap)
                val top = i * (cellSize + gap)
                cell.layout(
                    left.toInt(), top.toInt(),
                    (left + cellSize).toInt(),
                    (top + cellSize).toInt()
                )
            }
        }
        
        // общая позиция строк и столббцов
        val commonCell = findViewById<View>(R.id.idItem04)
        // The shared cell is placed last, at the column and row of the match, after both loops.
        if (commonCell != null) {
            val left = matchCol * (cellSize + gap)
            val top = matchRow * (cellSize + gap)
            commonCell.layout(
                left.toInt(), top.toInt(),
                (left + cellSize).toInt(),
                (top + cellSize).toInt()
            )
        }
    }
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 4 кубика + промежутки
        val sizeW = (4 * cellSize + 3 * gap).toInt()
        val sizeH = (4 * cellSize + 3 * gap).toInt()
        setMeasuredDimension(sizeW, sizeH)
    }
    
}
