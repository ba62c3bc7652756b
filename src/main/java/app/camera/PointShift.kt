package app.camera

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

// Offset block: moves content to position minus shift on both axes.
class PointShift(private val shift: Float, private val position: Offset) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // Example: shift 12 and position (100.7, 50.2) give IntOffset(88, 38), because toInt
        // truncates.
        return IntOffset((position.x - shift).toInt(), (position.y - shift).toInt())
    }
}
