package zenvetia.provider.ec.ecprng;

/**
 * <p>Gera bytes aleatórios através de Threads.</p>
 */
public final class ThreadSeed implements Runnable{
    
    private final int SLEEP_TIME = 50; // 50 MILISEGUNDOS
    private volatile Thread MyThread;
       
    private volatile Thread CountThread;
    
    private volatile int Counter;
    
    private volatile boolean stopCountThread;   
    
    private Exception CountThreadException;

    /** 
     * Método que implementa a inteface Runnable que é a própria classe <b>ThreadSeed</b> .
     */
    public void run(){
    	while( !stopCountThread ){
            try{
            	// Incrementa o contador; a sua paridade define o bit gerado.
                Counter++;
                //Procedimento Java que sinaliza para que o Escalonador da JVM execute outra Thread.
                Thread.yield();
            }catch( Exception ex ){
                CountThreadException = ex;
            }
        }
    }

    /**
     * Método que gera uma lista de bytes
     * @param length representando o tamanho, em quantidade de bytes, a ser gerado através da função.
     * @return byte[] - bytes gerados através de Threads.
     */
    public byte [] generateSeed(int length){
        byte [] ResultArray;
        int  bitmask;
        int   i, j;
        
        // A non-positive length returns null instead of an empty array, so callers must check for
        // null.
        if( length <= 0){
        	return null;
        }

        ResultArray = new byte[length];

        MyThread = Thread.currentThread();

        for( i=0; i< length; i++ ){
            ResultArray[i] = 0;
            // Bits are filled from least to most significant, with bitmask going 0x01, 0x02 and so
            // on up to 0x80.
            bitmask = 0x01;
            for( j=0; j<8; j++ ){
                // Counter and the stop flag are reset before each new counting thread starts, so
                // every bit comes from a single 50 ms run.
                Counter = 0;
                stopCountThread = false;
                
                CountThread = new Thread(this);       

                CountThread.start();
                try{
                	// Dorme por <b>SLEEP_TIME</b> milissegundos
                   Thread.sleep(SLEEP_TIME);
                   // Seta o parâmetro para a não-execução da Thread
                   stopCountThread = true;
                   // Efetua o Join das Threads, retornando ao fluxo principal do programa
                   CountThread.join();
                }catch( InterruptedException ie){
                	ie.printStackTrace();
                }
                /*
                 * Biteficando: Se a variável <b>Counter</b> for ímpar, o bit do byte gerado
                 * permanecerá no número 1; senão, o número é par e o bit fica zero.
                 */
                if( Counter % 2 == 1 ){
                   // Counter is read after join returns, so the counting thread's last increment
                   // is visible here.
                   ResultArray[i] |= bitmask;                 
                }
                // Avança para o próximo bit do byte
                bitmask <<= 1;
            }
        }
        // The counting bits are mixed with the system's entropy source, so the seed never holds
        // less than that source gives.
        byte[] systemSeed = java.security.SecureRandom.getSeed(length);
        for( i=0; i< length; i++ ){
            ResultArray[i] ^= systemSeed[i];
        }
        return ResultArray;
    }
}
