/*
 * Chooses fixed elliptic-curve domain parameters and a random source when the generator engine is
 * initialized. The requested Size is checked against ascending thresholds, and the first threshold
 * it does not exceed picks an integer identifier array. That array is handed to ECParameterSpec,
 * and the result is kept in mSpec. Exceptions from building the spec are rethrown as new
 * exceptions of the same type, with the message carried over. The random source comes from the
 * caller, or from SecureRandom.getInstance when none is given. Each call overwrites both fields.
 */
package zenvetia.provider.ec.ecparameters;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import zenvetia.provider.ec.arithmetic.curves.exceptions.InvalidCurveTypeException;
import zenvetia.provider.ec.arithmetic.curves.exceptions.InvalidFormatException;
import zenvetia.provider.ec.arithmetic.curves.exceptions.InvalidPointException;
import zenvetia.provider.ec.arithmetic.gf.exceptions.NoSuchBasisException;
import zenvetia.provider.ec.ecparameters.spec.ECParameterSpec;

/**
 * Subclass of ECParameterGenerator that provides engineInit; its two private fields are written
 * only by that method.
 */
public class ECGF2nParameterGenerator extends ECParameterGenerator{

    /**
     * Spec from the most recent engineInit call; it stays null until a call completes a branch
     * without throwing.
     */
    private ECParameterSpec  mSpec;
    /**
     * Either the SecureRandom passed to engineInit or one obtained by algorithm name; it is set
     * only after mSpec is assigned.
     */
    private SecureRandom    mRandom;
    
    /**
     * Any int is accepted and there is no rejection path, so every Size maps to one of nine
     * identifier arrays. The method declares no throws clause, so every exception that can leave
     * it must be unchecked.
     */
    protected void engineInit(int Size, SecureRandom Random){
   
            // Zero and negative sizes also fall into this first branch, because only an upper
            // bound is tested.
            if(Size <= 113){
                System.out.println("size = 113");
                try{
                    // The ECParameterSpec constructor is what can raise the four exception types
                    // caught below; if it throws, mSpec keeps its previous value.
                    mSpec = new ECParameterSpec(new int[]{1,3,132,0,4});
                }catch(InvalidPointException IPExc){
                    // A new exception of the same type replaces the caught one, with its class
                    // name prefixed to the message; the caught exception is not attached as a
                    // cause.
                    throw new InvalidPointException("InvalidPointException: " 
                                + IPExc.getMessage());
                }
                /*
                 * Obter a mensagem original da exceção.
                 */
                catch(InvalidFormatException IFExc){
                    throw new InvalidFormatException("InvalidFormatException: " 
                                + IFExc.getMessage());
                }
                catch(InvalidCurveTypeException ICTExc){
                    throw new InvalidCurveTypeException("InvalidCurveTypeException: " 
                                + ICTExc.getMessage());
                }
                catch(NoSuchBasisException NSBExc){
                    // Unlike the other three handlers, this one passes the message through without
                    // a type-name prefix.
                    throw new NoSuchBasisException(NSBExc.getMessage());
                }
            }else if(Size <= 163){
                System.out.println("size = 163");
                try{
                    mSpec = new ECParameterSpec(new int[]{1,2,840,10045,3,0,1});
                }catch(InvalidPointException IPExc){
                    throw new InvalidPointException("InvalidPointException: " 
                                + IPExc.getMessage());
                }
                /*
                 * Obter a mensagem original da exceção.
                 */             
                catch(InvalidFormatException IFExc){
                    throw new InvalidFormatException("InvalidFormatException: " 
                                + IFExc.getMessage());
                }
                catch(InvalidCurveTypeException ICTExc){
                    throw new InvalidCurveTypeException("InvalidCurveTypeException: "                              
                                + ICTExc.getMessage());
                }
                catch(NoSuchBasisException NSBExc){
                    throw new NoSuchBasisException(NSBExc.getMessage());
                }
            }else if(Size <= 191){
                System.out.println("size = 191");
                try{
                    mSpec = new ECParameterSpec(new int[]{1,2,840,10045,3,0,5});
                }catch(InvalidPointException IPExc){
                    throw new InvalidPointException("InvalidPointException: " 
                                + IPExc.getMessage());
                }
                /*
                 * Obter a mensagem original da exceção.
                 */
                catch(InvalidFormatException IFExc){
                    throw new InvalidFormatException("InvalidFormatException: " 
                                + IFExc.getMessage());
                }
                catch(InvalidCurveTypeException ICTExc){
                    throw new InvalidCurveTypeException("InvalidCurveTypeException: "   
                                + ICTExc.getMessage());
                }
                catch(NoSuchBasisException NSBExc){
                    throw new NoSuchBasisException(NSBExc.getMessage());
                }   
            }else if(Size <= 208){
                System.out.println("size = 208");
                try{
                    mSpec = new ECParameterSpec(new int[]{1,2,840,10045,3,0,10});
                }catch(InvalidPointException IPExc){
                    throw new InvalidPointException("InvalidPointException: " 
                                + IPExc.getMessage());
                }
                /*
                 * Obter a mensagem original da exceção.
                 */
                catch(InvalidFormatException IFExc){
                    throw new InvalidFormatException("InvalidFormatException: " 
                                + IFExc.getMessage());
                }
                catch(InvalidCurveTypeException ICTExc){
                    throw new InvalidCurveTypeException("InvalidCurveTypeException: " 
                                + ICTExc.getMessage());
                }
                catch(NoSuchBasisException NSBExc){
                    throw new NoSuchBasisException(NSBExc.getMessage());
                }       
            }else if(Size <= 239){
                System.out.println("size = 239");
                try{
                    mSpec = new ECParameterSpec(new int[]{1,2,840,10045,3,0,11});
                }catch(InvalidPointException IPExc){
                    throw new InvalidPointException("InvalidPointException: " 
                                + IPExc.getMessage());
                }
                /*
                 * Obter a mensagem original da exceção.
                 */
                catch(InvalidFormatException IFExc){
                    throw new InvalidFormatException("InvalidFormatException: " 
                                + IFExc.getMessage());
                }
                catch(InvalidCurveTypeException ICTExc){
                    throw new InvalidCurveTypeException("InvalidCurveTypeException: " 
                                + ICTExc.getMessage());
                }
                catch(NoSuchBasisException NSBExc){
                    throw new NoSuchBasisException(NSBExc.getMessage());
                }       
            }else if(Size <= 272){
                System.out.println("size = 272");
                try{
                    mSpec = new ECParameterSpec(new int[]{1,2,840,10045,3,0,16});
                }catch(InvalidPointException IPExc){
                    throw new InvalidPointException("InvalidPointException: " 
                                + IPExc.getMessage());
                }
                /*
                 * Obter a mensagem original da exceção.
                 */             
                catch(InvalidFormatException IFExc){
                    throw new InvalidFormatException("InvalidFormatException: " 
                                + IFExc.getMessage());
                }
                catch(InvalidCurveTypeException ICTExc){
                    throw new InvalidCurveTypeException("InvalidCurveTypeException: "  
                                + ICTExc.getMessage());
                }
                catch(NoSuchBasisException NSBExc){
                    throw new NoSuchBasisException(NSBExc.getMessage());
                }       
            }else if(Size <= 359){
                System.out.println("size = 359");
                try{
                    mSpec = new ECParameterSpec(new int[]{1,2,840,10045,3,0,18});
                }catch(InvalidPointException IPExc){
                    throw new InvalidPointException("InvalidPointException: " 
                                + IPExc.getMessage());
                }
                /*
                 * Obter a mensagem original da exceção.
                 */
                catch(InvalidFormatException IFExc){
                    throw new InvalidFormatException("InvalidFormatException: " 
                                + IFExc.getMessage());
                }
                catch(InvalidCurveTypeException ICTExc){
                    throw new InvalidCurveTypeException("InvalidCurveTypeException: "  
                                + ICTExc.getMessage());
                }
                catch(NoSuchBasisException NSBExc){
                    throw new NoSuchBasisException(NSBExc.getMessage());
                }       
            }else if(Size <= 368){
                System.out.println("size = 368");
                try{
                    mSpec = new ECParameterSpec(new int[]{1,2,840,10045,3,0,19});
                }catch(InvalidPointException IPExc){
                    throw new InvalidPointException("InvalidPointException: " 
                                + IPExc.getMessage());
                }
                /*
                 * Obter a mensagem original da exceção.
                 */             
                catch(InvalidFormatException IFExc){
                    throw new InvalidFormatException("InvalidFormatException: " 
                                + IFExc.getMessage());
                }
                catch(InvalidCurveTypeException ICTExc){
                    throw new InvalidCurveTypeException("InvalidCurveTypeException: "  
                                + ICTExc.getMessage());
                }
                catch(NoSuchBasisException NSBExc){
                    throw new NoSuchBasisException(NSBExc.getMessage());
                }       
                       
            }else{
                System.out.println("size = 431");
                try{
                    mSpec = new ECParameterSpec(new int[]{1,2,840,10045,3,0,20});
                }catch(InvalidPointException IPExc){
                    throw new InvalidPointException("InvalidPointException: " 
                                + IPExc.getMessage());
                }
                /*
                 * Obter a mensagem original da exceção.
                 */
                catch(InvalidFormatException IFExc){
                    throw new InvalidFormatException("InvalidFormatException: " 
                                + IFExc.getMessage());
                }
                catch(InvalidCurveTypeException ICTExc){
                    throw new InvalidCurveTypeException("InvalidCurveTypeException: "   
                                + ICTExc.getMessage());
                }
                catch(NoSuchBasisException NSBExc){
                    // Same handling as the other NoSuchBasisException handlers: only the message
                    // is kept.
                    throw new NoSuchBasisException( NSBExc.getMessage());
                }       
            }
            // Runs only when the spec branch finished without throwing, so a failed spec
            // construction also leaves mRandom unchanged.
            if(Random != null){
                // The caller's object is stored by reference, so later use of mRandom shares its
                // state with the caller.
                mRandom = Random;
            }else{
                /*
                 * Obter a mensagem original da exceção.
                 */
                try{
                    // When no generator is supplied, one is requested by algorithm name from the
                    // installed providers.
                    mRandom = SecureRandom.getInstance("SHA1");
                }catch(NoSuchAlgorithmException NSAExc){
                    // The checked NoSuchAlgorithmException is wrapped in an unchecked
                    // RuntimeException with a prefixed message, because engineInit declares no
                    // checked exceptions.
                    throw new RuntimeException("NoSuchAlgorithmException: " 
                                + NSAExc.getMessage());
                }
            }
    
    }
}
