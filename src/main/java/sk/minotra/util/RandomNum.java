/*
 * Static helpers for random integers and for scaling a value onto a bar length.
 */
package sk.minotra.util;

import java.util.Random;

public class RandomNum
{

  final static Random randGenerator = new Random();

  public final static int barValue(int value, int maxValue, int stretchVal)
  {
    int shift = 8;
    if (maxValue > 200)
    {
      shift = 6;
    }

    // Fixed-point value*stretchVal/maxValue: 50, 100 and 40 with shift 8 give 3276800/25600=128,
    // times 10240 is 1310720, and shifting right 16 gives 20.
    return(value << shift << shift) / (maxValue << shift) * (stretchVal << shift) >> shift >> shift;
  }

  public final static int getRandomInt(int max)
  {
    // Can be negative, since % keeps the sign of nextInt.
    return randGenerator.nextInt() % max;
  }

  public final static int getRandomUInt(int max)
  {
    if (max == 1)
    {
      return 0;
    }
    
    return Math.abs(randGenerator.nextInt() % max);
  }

  public final static byte getRandomByte(int max)
  {
    return(byte) Math.abs(getRandomInt(max));
  }
}
