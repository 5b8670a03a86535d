/*
 * One-shot effect type whose only case asks to log out and switch.
 */
package app.alretro

sealed class AlreTroEffect {

    object LogOutAndSwitch : AlreTroEffect()
}
