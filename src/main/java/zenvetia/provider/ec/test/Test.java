/*
 * Command-line runner shared by the provider tests. main parses flags and a test name, getTest
 * loads the matching subclass by reflection, and each test's correctness and performance hooks are
 * then called in turn. Correctness runs by default, a failed check stops the whole run, and any
 * exception is printed as a failure.
 */
package zenvetia.provider.ec.test;

/**
 * Abstract class that all tests must extend.
 * Enables a very basic main in one of the abstract classes so it doesn't have
 * to be repeated in all tests.
 */

public abstract class Test {
    /**
     * A test name is appended to this prefix, so "ECNRGF2n" loads the class
     * zenvetia.provider.ec.test.TestECNRGF2n.
     */
    private final static String CLASS_PREFIX = "zenvetia.provider.ec.test.Test";
    /**
     * Names run, in this order, when "all" appears among the arguments.
     */
    private static String[] ALLTESTS = {
        "GF2nPolynomialElement", "GF2nField", "PolynomialGF2n", "PointGF2n", "ECNRGF2n"
    };
    /**
     * Static, so it holds the name passed by the most recently constructed test.
     */
    private static String currentTest;

    protected Test(String name) {
        currentTest = name;
    }

    public static void main(String args[]) {
        boolean verbose = false;
        boolean correctness = false;
        boolean performance = false;
        int i=0;
        if(args.length==0){
            System.out.println("Usage: Test [-v ][-p ][-c ][-h ] <testname>  or  Test [-v ][-p ][-c ][-h ] all");
            System.out.println("-v : verbose");
            System.out.println("-p : performance");
            System.out.println("-c : correctness (default)");
            System.out.println("-h : prints this");
            System.out.println("Be sure to run performance testing using the -server switch with jdk 1.3.");
            return;
        }

        // The last argument is taken as the test name, so flags must come before it; "all"
        // anywhere in the arguments replaces it with the full list.
        String[] tests = new String[]{args[args.length-1]};
        for(i=0;i<args.length;i++){
            if(args[i].equalsIgnoreCase("all"))
                tests = ALLTESTS;
            if(args[i].equalsIgnoreCase("-v"))
                verbose = true;
            if(args[i].equalsIgnoreCase("-p"))
                performance = true;
            if(args[i].equalsIgnoreCase("-c"))
                correctness = true;
            if(args[i].equalsIgnoreCase("-h")){
                System.out.println("Usage: Test [-v ][-p ][-c ] <testname>  or  Test [-v ][-p ][-c ] all");
                System.out.println("-v : verbose");
                System.out.println("-p : performance");
                System.out.println("-c : correctness (default)");
                System.out.println("-h : prints this");
                System.out.println("Be sure to run performance testing using the -server switch with jdk 1.3.");
                return;
            }
        }
        if(!performance && !correctness)
            correctness = true; // default
        try{
            for (i=0; i < tests.length; i++) {
                Test t = getTest(tests[i]);
                if(correctness){
                    System.out.println("Testing the correctness of "+tests[i]+" ... ");
                    // The first failed correctness check ends the run, so later tests in the list
                    // are not tried.
                    if (!t.testCorrectness(verbose)) {
                        System.out.println("Failed.");
                        return;
                    }
                    System.out.println(tests[i]+" tests correctly.");
                }
                if(performance){
                    System.out.println("Testing the performance of "+tests[i]+" ... ");
                    t.testPerformance(verbose);
                }
            }
        }
        catch(ClassNotFoundException e){
                // i still indexes the test whose class lookup failed, because getTest is the first
                // call made in each pass.
                System.out.println("Test for "+tests[i]+" not found.");
                return;
        }
        catch (Throwable t) {
            System.out.println("Failed.");
            t.printStackTrace();
            return;
        }
    }

    /**
     * The named class must have a no-argument constructor reachable from this package; a class
     * that is not a Test subclass fails the cast, which main reports as a failure.
     */
    private static Test getTest(String name) throws Exception {
        Class c = Class.forName(CLASS_PREFIX+name);
        Object o = c.newInstance();
        return (Test)o;
    }

    protected abstract void testPerformance(boolean verbose) throws Exception ;

    protected abstract boolean testCorrectness(boolean verbose) throws Exception ;

}
