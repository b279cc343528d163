/*
 * Holds a fixed list of morph animals, each with a name, a drawable and a raw resource. The list
 * sits in one shared instance, and getAnimal picks one at random.
 */
package com.torbelor.psmaster.facemorph;

import com.torbelor.model.ps.facemorph.FaceMorphAnimal;
import com.torbelor.psmaster.R;

import java.util.Random;

/**
 * 变脸可选的动物
 */
public class FaceMorphAnimalCollection {
    private static final FaceMorphAnimalCollection INSTANCE = new FaceMorphAnimalCollection();

    private final FaceMorphAnimal[] animals = {
            new FaceMorphAnimal("一只猪", R.drawable.face_morph_pig, R.raw.face_morph_pig),
            new FaceMorphAnimal("一只猫", R.drawable.face_morph_cat, R.raw.face_morph_cat)
    };
    private final Random random = new Random();

    public static FaceMorphAnimalCollection getInstance() {
        return INSTANCE;
    }

    /**
     * 随机选一只动物
     */
    public FaceMorphAnimal getAnimal() {
        // nextInt(length) yields 0 to length-1; with two entries each is picked with probability
        // one half.
        return animals[random.nextInt(animals.length)];
    }
}
