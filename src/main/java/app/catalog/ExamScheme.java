package app.catalog;

import java.util.HashMap;

/**
 * Has only static members; being abstract, it cannot be instantiated directly, so callers read its
 * tables through the class name.
 */
public abstract class ExamScheme {

    // Grade letters
    public static final String[] gradeLetters = {"A", "B", "C", "D"};

    /**
     * Three names, one per evaluation; position i here matches position i in every per-evaluation
     * array and every scheme row below.
     */
    public static final String[] evaluationNames = {"Evaluation-I", "Evaluation-II", "Evaluation-III"};

    // level → subjects
    public static final HashMap<String, String[]> subjectsByLevel = new HashMap<>();
    // level → subject → marks per evaluation
    public static final HashMap<String, HashMap<String, int[]>> marksByLevel = new HashMap<>();
    // level → subject → {x, y} pair per evaluation (levels IX and X)
    public static final HashMap<String, HashMap<String, int[][]>> schemeByLevel = new HashMap<>();
    public static final HashMap<String, HashMap<String, int[]>> internalMarksByLevel = new HashMap<>();

    // Roman level labels
    public static final String[] romanLevels = {
            "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"
    };
    // level-1
    static {
        // The maps above are initialised before this block runs because field initialisers and
        // static blocks execute in textual order; moving a block above their declarations would
        // leave them null here, and the subject list must be put before the get on the next lines
        // reads it back.
        subjectsByLevel.put("I", new String[]{"ART & WORK EDUCATION", "BENGALI",
                "ENGLISH", "HEALTH & PHYSICAL EDUCATION", "MATHEMATICS"});
        HashMap<String, int[]> levelmarks = new HashMap<>();
        String[] allSubjectsIY = subjectsByLevel.get("I");
        for(String s: allSubjectsIY){
            // The test is exact and case-sensitive, so only these two names take the lower values;
            // for example BENGALI gets {20, 30, 50} while ART & WORK EDUCATION gets {10, 15, 25},
            // and a misspelt name would fall into this first branch.
            if(! s.equals("ART & WORK EDUCATION") && ! s.equals("HEALTH & PHYSICAL EDUCATION")){
                levelmarks.put(s, new int[]{20, 30, 50});
            }else{
                levelmarks.put(s, new int[]{10, 15, 25});
            }
        }
        marksByLevel.put("I", levelmarks);
        // A second pass over the same subject list builds internal marks with the same split: 20
        // for each evaluation in general subjects and 10 for the two named ones.
        HashMap<String, int[]> intMarks = new HashMap<>();
        for(String s: allSubjectsIY){
            if(! s.equals("ART & WORK EDUCATION") && ! s.equals("HEALTH & PHYSICAL EDUCATION")){
                intMarks.put(s, new int[]{20, 20, 20});
            } else {
                intMarks.put(s, new int[]{10, 10, 10});
            }
        }
        internalMarksByLevel.put("I", intMarks);
    }
    // level-2
    static {
        subjectsByLevel.put("II", new String[]{"ART & WORK EDUCATION", "BENGALI",
                "ENGLISH", "HEALTH & PHYSICAL EDUCATION", "MATHEMATICS"});
        HashMap<String, int[]> levelmarks = new HashMap<>();
        String[] allSubjectsIIY = subjectsByLevel.get("II");
        for(String s: allSubjectsIIY){
            if(! s.equals("ART & WORK EDUCATION") && ! s.equals("HEALTH & PHYSICAL EDUCATION")){
                levelmarks.put(s, new int[]{20, 30, 50});
            }else{
                levelmarks.put(s, new int[]{10, 15, 25});
            }
        }
        marksByLevel.put("II", levelmarks);
        HashMap<String, int[]> intMarks = new HashMap<>();
        for(String s: allSubjectsIIY){
            if(! s.equals("ART & WORK EDUCATION") && ! s.equals("HEALTH & PHYSICAL EDUCATION")){
                intMarks.put(s, new int[]{20, 20, 20});
            } else {
                intMarks.put(s, new int[]{10, 10, 10});
            }
        }
        internalMarksByLevel.put("II", intMarks);
    }
    // level-3
    static {
        // Level III adds OUR ENVIRONMENT, which takes the general branch and so gets {20, 30, 50}
        // and internal {20, 20, 20}.
        subjectsByLevel.put("III", new String[]{"ART & WORK EDUCATION", "BENGALI",
                "ENGLISH", "HEALTH & PHYSICAL EDUCATION", "MATHEMATICS", "OUR ENVIRONMENT"});
        HashMap<String, int[]> levelmarks = new HashMap<>();
        String[] allSubjectsIIIY = subjectsByLevel.get("III");
        for(String s: allSubjectsIIIY){
            if(! s.equals("ART & WORK EDUCATION") && ! s.equals("HEALTH & PHYSICAL EDUCATION")){
                levelmarks.put(s, new int[]{20, 30, 50});
            }else{
                levelmarks.put(s, new int[]{10, 15, 25});
            }
        }
        marksByLevel.put("III", levelmarks);
        HashMap<String, int[]> intMarks = new HashMap<>();
        for(String s: allSubjectsIIIY){
            if(! s.equals("ART & WORK EDUCATION") && ! s.equals("HEALTH & PHYSICAL EDUCATION")){
                intMarks.put(s, new int[]{20, 20, 20});
            } else {
                intMarks.put(s, new int[]{10, 10, 10});
            }
        }
        internalMarksByLevel.put("III", intMarks);
    }
    // level-4
    static {
        subjectsByLevel.put("IV", new String[]{"ART & WORK EDUCATION", "BENGALI",
                "ENGLISH", "HEALTH & PHYSICAL EDUCATION", "MATHEMATICS", "OUR ENVIRONMENT"});
        HashMap<String, int[]> levelmarks = new HashMap<>();
        String[] allSubjectsIVY = subjectsByLevel.get("IV");
        for(String s: allSubjectsIVY){
            if(! s.equals("ART & WORK EDUCATION") && ! s.equals("HEALTH & PHYSICAL EDUCATION")){
                levelmarks.put(s, new int[]{20, 30, 50});
            }else{
                levelmarks.put(s, new int[]{10, 15, 25});
            }
        }
        marksByLevel.put("IV", levelmarks);
        HashMap<String, int[]> intMarks = new HashMap<>();
        for(String s: allSubjectsIVY){
            if(! s.equals("ART & WORK EDUCATION") && ! s.equals("HEALTH & PHYSICAL EDUCATION")){
                intMarks.put(s, new int[]{20, 20, 20});
            } else {
                intMarks.put(s, new int[]{10, 10, 10});
            }
        }
        internalMarksByLevel.put("IV", intMarks);
    }
    // level-5
    static {
        subjectsByLevel.put("V", new String[]{"ART & WORK EDUCATION", "BENGALI",
                "ENGLISH", "HEALTH & PHYSICAL EDUCATION", "MATHEMATICS", "OUR ENVIRONMENT"});
        HashMap<String, int[]> levelmarks = new HashMap<>();
        String[] allSubjectsVY = subjectsByLevel.get("V");
        for(String s: allSubjectsVY){
            if(! s.equals("ART & WORK EDUCATION") && ! s.equals("HEALTH & PHYSICAL EDUCATION")){
                levelmarks.put(s, new int[]{20, 30, 50});
            }else{
                levelmarks.put(s, new int[]{10, 15, 25});
            }
        }
        marksByLevel.put("V", levelmarks);
        HashMap<String, int[]> intMarks = new HashMap<>();
        for(String s: allSubjectsVY){
            if(! s.equals("ART & WORK EDUCATION") && ! s.equals("HEALTH & PHYSICAL EDUCATION")){
                intMarks.put(s, new int[]{20, 20, 20});
            } else {
                intMarks.put(s, new int[]{10, 10, 10});
            }
        }
        internalMarksByLevel.put("V", intMarks);
    }
    // level-6
    static {
        subjectsByLevel.put("VI", new String[]{"ART & WORK EDUCATION", "BENGALI",
                "ENGLISH", "ENVIRONMENT AND GEOGRAPHY", "ENVIRONMENT AND HISTORY",
                "ENVIRONMENT AND SCIENCE", "HEALTH & PHYSICAL EDUCATION", "MATHEMATICS"});
        HashMap<String, int[]> levelmarks = new HashMap<>();
        String[] allSubjectsVIY = subjectsByLevel.get("VI");
        for(String s: allSubjectsVIY){
            if(! s.equals("ART & WORK EDUCATION") && ! s.equals("HEALTH & PHYSICAL EDUCATION")){
                // From level VI the values rise: general subjects get {30, 50, 70} with internal
                // 30 per evaluation, and the two named subjects get {15, 25, 35} with internal 15.
                levelmarks.put(s, new int[]{30, 50, 70});
            }else{
                levelmarks.put(s, new int[]{15, 25, 35});
            }
        }
        marksByLevel.put("VI", levelmarks);
        HashMap<String, int[]> intMarks = new HashMap<>();
        for(String s: allSubjectsVIY){
            if(! s.equals("ART & WORK EDUCATION") && ! s.equals("HEALTH & PHYSICAL EDUCATION")){
                intMarks.put(s, new int[]{30, 30, 30});
            } else {
                intMarks.put(s, new int[]{15, 15, 15});
            }
        }
        internalMarksByLevel.put("VI", intMarks);
    }
    // level-7
    static{
        subjectsByLevel.put("VII", new String[]{"ART & WORK EDUCATION", "BENGALI",
                "ENGLISH", "ENVIRONMENT AND GEOGRAPHY", "ENVIRONMENT AND HISTORY", "ENVIRONMENT AND SCIENCE",
                "HEALTH & PHYSICAL EDUCATION", "MATHEMATICS", "SANSKRIT (3RD)"});
        // Only the local reference is final; the map and its arrays can still be changed, and the
        // values follow the same split as level VI.
        final HashMap<String, int[]> marksVIIY = new HashMap<>();
        String[] allSubjectsVIIY = subjectsByLevel.get("VII");
        for(String s: allSubjectsVIIY){
            if(! s.equals("ART & WORK EDUCATION") && ! s.equals("HEALTH & PHYSICAL EDUCATION")){
                marksVIIY.put(s, new int[]{30, 50, 70});
            }else{
                marksVIIY.put(s, new int[]{15, 25, 35});
            }
        }
        marksByLevel.put("VII", marksVIIY);
        HashMap<String, int[]> intMarks = new HashMap<>();
        for(String s: allSubjectsVIIY){
            if(! s.equals("ART & WORK EDUCATION") && ! s.equals("HEALTH & PHYSICAL EDUCATION")){
                intMarks.put(s, new int[]{30, 30, 30});
            } else {
                intMarks.put(s, new int[]{15, 15, 15});
            }
        }
        internalMarksByLevel.put("VII", intMarks);
    }
    // level-8
    static{
        subjectsByLevel.put("VIII", new String[]{"ART & WORK EDUCATION", "BENGALI",
                "ENGLISH", "ENVIRONMENT AND GEOGRAPHY", "ENVIRONMENT AND HISTORY", "ENVIRONMENT AND SCIENCE",
                "HEALTH & PHYSICAL EDUCATION", "MATHEMATICS", "SANSKRIT (3RD)"});
        final HashMap<String, int[]> marksVIIIY = new HashMap<>();
        String[] allSubjectsVIIIY = subjectsByLevel.get("VIII");
        for(String s: allSubjectsVIIIY){
            if(! s.equals("ART & WORK EDUCATION") && ! s.equals("HEALTH & PHYSICAL EDUCATION")){
                marksVIIIY.put(s, new int[]{30, 50, 70});
            }else{
                marksVIIIY.put(s, new int[]{15, 25, 35});
            }
        }
        marksByLevel.put("VIII", marksVIIIY);
        HashMap<String, int[]> intMarks = new HashMap<>();
        for(String s: allSubjectsVIIIY){
            if(! s.equals("ART & WORK EDUCATION") && ! s.equals("HEALTH & PHYSICAL EDUCATION")){
                intMarks.put(s, new int[]{30, 30, 30});
            } else {
                intMarks.put(s, new int[]{15, 15, 15});
            }
        }
        internalMarksByLevel.put("VIII", intMarks);
    }
    // level-9
    static {
        // Levels IX and X have neither of the two lower-valued subjects and put nothing in
        // marksByLevel or internalMarksByLevel, so marksByLevel.get("IX") returns null; callers
        // must choose the map that matches the level.
        subjectsByLevel.put("IX", new String[]{"BENGALI", "ENGLISH",
                "GEOGRAPHY AND ENVIRONMENT", "HISTORY AND ENVIRONMENT",
                "LIFE SCIENCE AND ENVIRONMENT", "MATHEMATICS",
                "PHYSICAL SCIENCE AND ENVIRONMENT"});
        HashMap<String, int[][]> levelschemeIX = new HashMap<>();
        String[] allSubjectsIX = subjectsByLevel.get("IX");
        // One row per evaluation, two columns each; the rows sum to 50, 50 and 100.
        final int[][] schemeIX = {
                {40, 10},   // Evaluation-I
                {40, 10},   // Evaluation-II
                {90, 10} // Evaluation-III
        };

        for (String subject : allSubjectsIX) {
            // The same array instance is stored for every subject, so writing into one subject's
            // rows changes them for all subjects of level IX.
            levelschemeIX.put(subject, schemeIX);
        }
        schemeByLevel.put("IX", levelschemeIX);
    }
    // level-10
    static {
        subjectsByLevel.put("X", new String[]{"BENGALI", "ENGLISH",
                "GEOGRAPHY AND ENVIRONMENT", "HISTORY AND ENVIRONMENT",
                "LIFE SCIENCE AND ENVIRONMENT", "MATHEMATICS",
                "PHYSICAL SCIENCE AND ENVIRONMENT"});
        final HashMap<String, int[][]> levelschemeX = new HashMap<>();
        String[] allSubjectsX = subjectsByLevel.get("X");
        final int[][] schemeX = {
                {40, 10},   // Evaluation-I
                {40, 10},   // Evaluation-II
                {90, 10} // Evaluation-III
        };

        for (String subject : allSubjectsX) {
            // Level X gets its own array, separate from level IX's, but it is again shared by
            // every subject in the level.
            levelschemeX.put(subject, schemeX);
        }
        schemeByLevel.put("X", levelschemeX);
    }
}
