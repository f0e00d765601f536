package ru.fenrador.light_ui.element

/**
 * Marks an element whose viewport clips its own drawing and its subtree.
 */
interface ElementViewport
