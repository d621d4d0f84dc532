/*
 * Builds the about screen by inflating its layout, binding it, getting a view model, and passing
 * each of five bound views an HTML credit string with anchor tags through the view model's
 * setHtmlText. All of this happens in onCreateView, so the texts are set again each time the
 * fragment's view is recreated.
 */
package com.sytevio.oceansoundsforsleep.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.ui.databinding.FragmentAboutBinding
import app.ui.html.HtmlTextViewModel
import com.sytevio.oceansoundsforsleep.R

class AboutFragment : Fragment() {

    /**
     * Set in onCreateView; since it is lateinit, reading it before that call throws.
     */
    private lateinit var binding : FragmentAboutBinding
    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so later view recreations get
     * the same instance while the fragment lives.
     */
    private lateinit var aboutViewModel: HtmlTextViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it; true would add it here and return the container instead.
        val view = inflater.inflate(
                R.layout.fragment_about,
                container,
                false
        )

        // Binds the view that was already inflated instead of inflating again, so binding.root is
        // this same view.
        binding = FragmentAboutBinding.bind(view)

        aboutViewModel = ViewModelProviders.of(this).get(HtmlTextViewModel::class.java)

        // Each call pairs one bound view with its credit text; the strings use both single- and
        // double-quoted href attributes, and HTML accepts both.
        aboutViewModel.setHtmlText(
                binding.sytevioTextView,
                "Development by <a href='https://play.google.com/store/apps/developer?id=Example+Studio'> @example.studio</a>," +
                        " please mail any suggestions to suggestions@studio.example "
        )

        aboutViewModel.setHtmlText(
                binding.pianoMusicTextView,
                "Piano music by <a href='https://open.spotify.com/artist/EXAMPLE_ARTIST_ID'> Sample Ensemble" +
                        "</a>, please follow on Spotify!"
        )

        aboutViewModel.setHtmlText(
                binding.iconsTextView,
                "Icons made by <a href='https://www.flaticon.com/authors/freepik' title='Freepik'>Freepik</a>, " +
                        "<a href='https://www.flaticon.com/authors/artist-one' title='Artist One'>Artist One</a>, " +
                        "<a href='https://www.flaticon.com/authors/good-ware' title='Good Ware'>Good Ware</a>, " +
                        "<a href='https://www.flaticon.com/authors/smartline' title='Smartline'>Smartline</a>, " +
                        "<a href='https://www.flaticon.com/authors/prosymbols' title='Prosymbols'>Prosymbols</a> " +
                        "and <a href='https://www.flaticon.com/authors/smashicons' title='Smashicons'>Smashicons</a> " +
                        "from <a href='https://www.flaticon.com/' title='Flaticon'>www.flaticon.com</a>"
        )

        // The quoted file name in this credit is plain text, while the closing site name is a
        // link.
        aboutViewModel.setHtmlText(
                binding.soundsTextView,
                "Sounds under Creative Commons 0 license including " +
                        "<a href='https://freesound.org/s/463250/'>Beach Waves</a>" +
                        " by SoundUserOne, except " +
                        "'Ambience, Seaside Waves, Close, A.wav' " +
                        "by SoundUserTwo (www.sounds.example) of " +
                        "<a href='https://www.freesound.org' title='Freesound.org'>Freesound.org</a>"
        )

        // The query separators are written as &amp; because the string is parsed as HTML; parsing
        // turns each back into a plain & in the link target.
        aboutViewModel.setHtmlText(
                binding.imagesTextView,
                "Images by <a href=\"https://pixabay.com/users/photographer-one-0000001/?utm_source=link-attribution&amp;utm_medium=referral&amp;utm_campaign=image&amp;utm_content=4063684\">photographer-one</a> , <a href=\"https://pixabay.com/users/photographer_two-0000002/?utm_source=link-attribution&amp;utm_medium=referral&amp;utm_campaign=image&amp;utm_content=2205553\">Photographer Two</a> and <a href=\"https://pixabay.com/photos/?utm_source=link-attribution&amp;utm_medium=referral&amp;utm_campaign=image&amp;utm_content=731162\">Free-Photos</a> from <a href='https://pixabay.com/?utm_source=link-attribution&amp;utm_medium=referral&amp;utm_campaign=image&amp;utm_content=1461288'>Pixabay</a>"
        )
        // Hands the inflated layout root to the framework to attach.
        return binding.root
    }

    /**
     * Does nothing beyond delegating to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
