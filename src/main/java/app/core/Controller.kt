package app.core

/** A screen's component that takes the user's actions. */
interface Controller
