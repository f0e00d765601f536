/*
 * Ease-back time and optional back and front quad styles for ScrollBox.
 */
package ru.fenrador.light_ui.component.scroll

import kotlin.time.Duration
import ru.fenrador.light_ui.component.panel.QuadSkin

data class ScrollBoxSkin(val scrollReverseTime: Duration, val back: QuadSkin?, val front: QuadSkin?)
