package feedbackmodule

/**
 * Receiver of the feedback screen's module of app/di2/MiscViewModelModules.kt (miscModuleFor), which
 * settings.SettingsModuleFactory loads.
 */
class FeedbackModuleContext
