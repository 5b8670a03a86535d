package adapter

import imageloader.ImageLoader
import referraladapter.ReferralAdapter
import reminder.PremiumReferralReminderViewEvent
import reminder.PremiumReferralReminderViewModel

/** The referral reminder's invitations, in the referral page's rows; their buttons go to [viewModel]. */
class PremiumReferralReminderAdapter(
    imageLoader: ImageLoader,
    viewModel: PremiumReferralReminderViewModel,
) : ReferralAdapter(imageLoader, { viewModel.onViewEvent(PremiumReferralReminderViewEvent.InviteClicked(it)) })
