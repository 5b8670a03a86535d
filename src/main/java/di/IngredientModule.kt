package di

import app.inbox2.InboxViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val module = module {
	// The view model's own parameters are passed on to the logger definition, so both receive the
	// same values.
	viewModel { params ->
		InboxViewModel(
			inboxRepository = get(),
			messageErrorListener = get(),
			// The view model's parameters are forwarded to the logger.
			inboxAnalyticsLogger = get { params },
			currentUserRepository = get(),
			eventPipelines = get(),
			notificationFactory = get(),
			webViewUrlBuilder = get()
		)
	}
}
