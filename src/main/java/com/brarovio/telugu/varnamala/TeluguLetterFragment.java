/*
 * Builds the view for one alphabet card: it inflates a layout, reads the letter and answer back
 * from the fragment arguments, picks a drawable by matching the letter, and shows both strings in
 * one font loaded from assets. The arguments are the only state that lasts, and they must be set
 * before the view is built. The fields are refilled from them on every onCreateView call, so each
 * rebuilt view (after a rotation, for example) shows the same card again.
 */
package com.brarovio.telugu.varnamala;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TeluguLetterFragment extends Fragment {

    /**
     * Copied from the arguments in onCreateView and not kept anywhere else, so a change made only
     * to these fields is lost the next time the view is built.
     */
    String letter;
    String answer;

    /**
     * Point at the children of the view most recently inflated in onCreateView.
     */
    TextView questionView, answerView;
    /**
     * Created again on each onCreateView call and shared by both text views.
     */
    Typeface typeface;
    ImageView letterImage;

    /**
     * Used by the framework when it recreates the fragment; the letter and answer come back from
     * the arguments.
     */
    public TeluguLetterFragment() {
    }

    /**
     * The letter must not be null, because a switch on a null String throws a NullPointerException
     * when the view is built. The letter both picks the picture and is shown as the question text,
     * while the answer is shown only as text. Both are kept in the arguments, which outlive a
     * rotation.
     */
    TeluguLetterFragment(String letter, String answer) {
        // The letter and answer go in a Bundle rather than only in fields, because the framework
        // recreates the fragment through the no-argument constructor and hands this Bundle back.
        Bundle arguments = new Bundle();
        arguments.putString("letter", letter);
        arguments.putString("answer", answer);
        // The framework does not allow setArguments once the fragment is added and its state is
        // saved, so it is set here at construction.
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container with attachToRoot false lets the parent's layout parameters apply,
        // while the fragment manager attaches the view itself.
        View v = inflater.inflate(R.layout.fragment_layout, container, false);
        // getArguments() returns null if the fragment was built with the no-argument constructor
        // and never given arguments, so this line would then throw.
        letter = getArguments().getString("letter");
        answer = getArguments().getString("answer");

        letterImage = v.findViewById(R.id.imageView);

        // A switch on a String compares with equals, so a label must match the argument exactly,
        // character for character. Some labels are more than one char: "అం" is two and "క్ష" is
        // three (two consonants joined by a virama), so the caller must pass the same sequence.
        switch (letter) {

            case "అ":
                letterImage.setImageResource(R.drawable.amma);
                break;
            case "ఆ":
                letterImage.setImageResource(R.drawable.cow);
                break;
            case "ఇ":
                letterImage.setImageResource(R.drawable.house);
                break;
            case "ఈ":
                letterImage.setImageResource(R.drawable.flea);
                break;
            case "ఉ":
                letterImage.setImageResource(R.drawable.squirrel);
                break;
            case "ఊ":
                letterImage.setImageResource(R.drawable.uyyala);
                break;
            case "ఋ":
                letterImage.setImageResource(R.drawable.rushi);
                break;
            case "ౠ":
                letterImage.setImageResource(R.drawable.rooo);
                break;
            case "ఎ":
                letterImage.setImageResource(R.drawable.rat);
                break;
            case "ఏ":
                letterImage.setImageResource(R.drawable.elephant);
                break;
            case "ఐ":
                letterImage.setImageResource(R.drawable.five);
                break;
            case "ఒ":
                letterImage.setImageResource(R.drawable.cammel);
                break;
            case "ఓ":
                letterImage.setImageResource(R.drawable.ship);
                break;
            case "ఔ":
                letterImage.setImageResource(R.drawable.bomb);
                break;
            case "అం":
                letterImage.setImageResource(R.drawable.amba);
                break;
            case "అః":
                letterImage.setImageResource(R.drawable.namah);
                break;
            case "క":
                letterImage.setImageResource(R.drawable.pen);
                break;
            case "ఖ":
                letterImage.setImageResource(R.drawable.knife);
                break;
            case "గ":
                letterImage.setImageResource(R.drawable.clock);
                break;
            case "ఘ":
                letterImage.setImageResource(R.drawable.bell);
                break;
            case "ఙ":
                letterImage.setImageResource(R.drawable.jna);
                break;
            case "చ":
                letterImage.setImageResource(R.drawable.moon);
                break;
            case "ఛ":
                letterImage.setImageResource(R.drawable.umbrella);
                break;
            case "జ":
                letterImage.setImageResource(R.drawable.jada);
                break;
            case "ఝ":
                letterImage.setImageResource(R.drawable.fish);
                break;
            case "ఞ":
                letterImage.setImageResource(R.drawable.ini);
                break;
            case "ట":
                letterImage.setImageResource(R.drawable.tamato);
                break;
            case "ఠ":
                letterImage.setImageResource(R.drawable.sweet);
                break;
            case "డ":
                letterImage.setImageResource(R.drawable.box);
                break;
            case "ఢ":
                letterImage.setImageResource(R.drawable.drum);
                break;
            case "ణ":
                letterImage.setImageResource(R.drawable.arrow);
                break;
            case "త":
                letterImage.setImageResource(R.drawable.head);
                break;
            case "థ":
                letterImage.setImageResource(R.drawable.radham);
                break;
            case "ద":
                letterImage.setImageResource(R.drawable.dhanda);
                break;
            case "ధ":
                letterImage.setImageResource(R.drawable.money);
                break;
            case "న":
                letterImage.setImageResource(R.drawable.fox);
                break;
            case "ప":
                letterImage.setImageResource(R.drawable.slate);
                break;
            case "ఫ":
                letterImage.setImageResource(R.drawable.fruit);
                break;
            case "బ":
                letterImage.setImageResource(R.drawable.ball);
                break;
            case "భ":
                letterImage.setImageResource(R.drawable.building);
                break;
            case "మ":
                letterImage.setImageResource(R.drawable.cot);
                break;
            case "య ":
                letterImage.setImageResource(R.drawable.machine);
                break;
            case "ర":
                letterImage.setImageResource(R.drawable.muggu);
                break;
            case "ఱ":
                letterImage.setImageResource(R.drawable.horse);
                break;
            case "ల":
                letterImage.setImageResource(R.drawable.latha);
                break;
            case "ళ":
                letterImage.setImageResource(R.drawable.lock);
                break;
            case "వ":
                letterImage.setImageResource(R.drawable.bridge);
                break;
            case "శ":
                letterImage.setImageResource(R.drawable.shanka);
                break;
            case "ష":
                letterImage.setImageResource(R.drawable.goat);
                break;
            case "స":
                letterImage.setImageResource(R.drawable.snake);
                break;
            case "హ":
                letterImage.setImageResource(R.drawable.swan);
                break;
            case "క్ష":
                letterImage.setImageResource(R.drawable.tree);
                break;
            // Any letter with no matching case, including an empty string, falls back to the same
            // picture as the first case, so an unknown letter still shows an image instead of the
            // layout's default.
            default:
                letterImage.setImageResource(R.drawable.amma);
                break;
        }

        // getActivity() is not null here because onCreateView runs only while the fragment is
        // attached, and the font file is read from the app's assets on every call.
        typeface = Typeface.createFromAsset(getActivity().getAssets(),
                "Ramabhadra.ttf");
        // Both ids must exist in fragment_layout, or findViewById returns null and the calls below
        // throw.
        questionView = v.findViewById(R.id.question);
        answerView = v.findViewById(R.id.ans);

        questionView.setTypeface(typeface);
        answerView.setTypeface(typeface);

        // The letter appears both as the question text and, through the switch above, as the
        // chosen picture, while the answer is only shown as text.
        questionView.setText(letter);
        answerView.setText(answer);

        // The returned view becomes the fragment's view, and the framework adds it to the
        // container.
        return v;
    }
}
